package db

import android.content.Context
import app.injection.ServiceLocator
import cart.ShoppingCartCallback
import cartdata.ShoppingCartDataManager
import cartflow.DeliveryOption
import com.torlanix.retrofit.apiservice.CyteRoService

/**
 * What the shopping cart's coupon selector works with: the page's [context], the cart pages'
 * [host] that loads the cart, the shared cart data manager, and the coupon service that takes a
 * keyed-in coupon code.
 */
class CouponSelectorState(val context: Context, private val host: DeliveryOption) {

    /** The coupon service; set by the page right after construction. */
    lateinit var service: CyteRoService

    /** Loads the member's cart through the cart pages' host. */
    val loader = CartLoader(host)

    /** The cart data manager every cart page shares; it holds the stored cart. */
    fun cartDataManager(): ShoppingCartDataManager = ServiceLocator.get().shoppingCartDataManager

    /** Fetches the cart through [host]; the callback gets the loaded cart. */
    class CartLoader(private val host: DeliveryOption) {
        fun load(callback: ShoppingCartCallback) {
            host.loadShoppingCart(callback)
        }
    }
}
