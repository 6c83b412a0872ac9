/*
 * Returns a brand-new ConsumableEvent instance whenever this function is invoked.
 */
package app.retail.delivery

import event.ConsumableEvent

internal object ConsumableSelectionFactory : () -> ConsumableEvent<Any?> {

    override fun invoke(): ConsumableEvent<Any?> {
        return ConsumableEvent()
    }
}
