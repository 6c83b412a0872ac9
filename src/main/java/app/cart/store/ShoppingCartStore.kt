package app.cart.store

import android.content.Context
import app.dispatch.SharedPrefsStore

/**
 * Where the app keeps its shopping cart on the server: the cart goes by this install's id.
 */
class ShoppingCartStore private constructor() {

    /** The id the cart is kept under: this install's id, empty until the install has registered. */
    fun getCartId(): String = SharedPrefsStore().getGuid()

    companion object {
        private val instance = ShoppingCartStore()

        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): ShoppingCartStore = instance
    }
}
