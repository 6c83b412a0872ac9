/*
 * Builds a promotion request from the cart data and returns the API call as a Flowable, where each
 * response is first handed to a CouponChangeObserver and any error is replaced by
 * ResultMapper.promotionFallback. Both helpers receive this fetcher. The cart, promotionResponse
 * and listeners fields are public mutable state kept on the same instance those helpers are given.
 */
package app.shoppingcart.checksalepage

import app.api.ShoppingCartApi
import app.util2.CartItemData
import app.dispatch.FlowableUtils
import app.mapping.ResultMapper
import app.promotion.CouponChangeObserver
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import io.reactivex.Flowable

class PromotionFetcher {

    fun fetchPromotionInfo(shoppingCartData: ShoppingCartData?): Flowable<ShoppingCartPromotionResponse> {
        val products: List<ShoppingCartPromotionRequestSalePage> = ShoppingCartPromotionRequestSalePage.from(shoppingCartData)
        // A null cart, a missing selected area or a missing shop id each becomes 0 instead of
        // throwing, so the request is still built from whatever data exists.
        val shippingAreaId = shoppingCartData?.selectedShippingArea?.id ?: 0L
        val tradeShopId = shoppingCartData?.shopId?.toLong() ?: 0L
        return FlowableUtils.applyTransformer(
            ShoppingCartApi.getService().getShoppingCartPromotionInfo(
                ShoppingCartPromotionRequest(
                    tradeShopId,
                    products,
                    shippingAreaId
                )
            ),
            "service.getShoppingCartP\u2026ils.schedulersHandling())",
        ).doOnNext(CouponChangeObserver(this))
            .onErrorReturn(ResultMapper.promotionFallback(this))
    }

    var cart: ShoppingCartV4? = null
    var promotionResponse: ShoppingCartPromotionResponse? = null
    var listeners: ArrayList<CartItemData> = ArrayList()
}
