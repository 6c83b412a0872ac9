package cartflow

import cart.ShoppingCartCallback
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity

/**
 * Told when the cart has loaded after the store check; the cart page opens once the shipping types
 * have loaded too.
 */
class StoreCheckCallback(private val activity: ShoppingCartActivity) : ShoppingCartCallback {

    override fun onShoppingCartLoaded(shoppingCartV4: ShoppingCartV4) {
        activity.isCartLoaded = true
        ShoppingCartActivity.navigateWhenDataReady(activity)
    }
}
