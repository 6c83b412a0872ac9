package app.shoppingcart.checksalepage

import cart.ShoppingCartCallback
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * Gets the cart after an update of it (a load or a calculation) and shows its messages on the
 * check-sale page.
 */
open class OnUpdateCartAction(private val view: CheckSalePageView) : ShoppingCartCallback {

    override fun onShoppingCartLoaded(shoppingCartV4: ShoppingCartV4) {
        view.showCartData(shoppingCartV4)
    }
}
