/*
 * Bridges a lambda to ShoppingCartCallback, passing each loaded cart straight to the lambda on the
 * calling thread.
 */
package app.outfit

import cart.ShoppingCartCallback
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * Simple callback adapter
 */
class ShoppingCartCallbackAdapter(
    private val callback: (ShoppingCartV4) -> Unit
) : ShoppingCartCallback {

    override fun onShoppingCartLoaded(shoppingCartV4: ShoppingCartV4) {
        callback(shoppingCartV4)
    }
}
