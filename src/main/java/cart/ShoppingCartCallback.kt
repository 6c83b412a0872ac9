package cart

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/** Told when a shopping cart has been loaded or calculated. */
interface ShoppingCartCallback {
    fun onShoppingCartLoaded(shoppingCartV4: ShoppingCartV4)
}
