package couponselector

import cart.ShoppingCartCallback
import cartdata.ShoppingCartDataManager
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import db.CouponSelectorState

/**
 * The coupon selector's cart reload came back: the cart pages then read the stored cart instead
 * of fetching it again, and [onFinished] runs.
 */
class ShoppingCartLoadCallback(
    private val state: CouponSelectorState,
    private val onFinished: Runnable,
) : ShoppingCartCallback {

    override fun onShoppingCartLoaded(shoppingCartV4: ShoppingCartV4) {
        state.cartDataManager().updateLoadType(ShoppingCartDataManager.LoadType.FromJson)
        onFinished.run()
    }
}
