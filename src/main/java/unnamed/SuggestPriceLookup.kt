/*
 * Finds the card's suggested-price TextView by id in its content view; null when no such view
 * exists.
 */
package unnamed

import android.view.View
import android.widget.TextView

import app.dispatch.IdRes2

class SuggestPriceLookup(@JvmField val view: GridListProductCardComponentView) : () -> TextView? {
    override fun invoke(): TextView? {
        return this.view.contentView.findViewById<View>(IdRes2.product_card_suggest_price) as TextView?
    }
}
