/*
 * Finds the card's price TextView by id inside its content view, or null if absent.
 */
package unnamed

import android.view.View
import android.widget.TextView

import app.dispatch.IdRes2

class PriceLookup(@JvmField val view: GridListProductCardComponentView) : () -> TextView? {
    override fun invoke(): TextView? {
        return this.view.contentView.findViewById<View>(IdRes2.product_card_price) as TextView?
    }
}
