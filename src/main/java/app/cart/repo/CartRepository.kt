package app.cart.repo

import app.dispatch.FlowableUtils
import cart.AddToCartApi
import io.reactivex.Flowable

/**
 * Fetches the shopping cart from the cart service.
 */
object CartRepository {

    /**
     * The cart JSON of member [memberCode] in shop [shopId], kept under [cartId] and priced with
     * [payType] and [shippingType]; runs on the io scheduler and answers on the main thread.
     */
    @JvmStatic
    fun fetchShoppingCart(
        shopId: Int,
        memberCode: String,
        cartId: String,
        payType: String,
        shippingType: String
    ): Flowable<String> =
        AddToCartApi.getService().getShoppingCart(shopId, memberCode, cartId, payType, shippingType)
            .compose(FlowableUtils.schedulersHandling())
}
