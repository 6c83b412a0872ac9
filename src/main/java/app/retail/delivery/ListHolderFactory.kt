/*
 * Creates a new, empty LiveDataSource each time it is invoked.
 */
package app.retail.delivery

import g2.LiveDataSource

internal object ListHolderFactory : Function0<LiveDataSource<Any>> {
    override fun invoke(): LiveDataSource<Any> {
        return LiveDataSource()
    }
}
