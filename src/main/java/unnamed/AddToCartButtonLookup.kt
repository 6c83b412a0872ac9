/*
 * Finds the card's add-to-cart button by id inside its content view, returning null when absent.
 */
package unnamed

import app.dispatch.IdRes2

import android.view.View

class AddToCartButtonLookup(@JvmField val view: GridListProductCardComponentView) : () -> View? {
    override fun invoke(): View? {
        return this.view.contentView.findViewById<View>(IdRes2.product_card_add_to_shopping_cart)
    }
}
