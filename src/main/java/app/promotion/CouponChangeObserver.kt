package app.promotion

import app.shoppingcart.checksalepage.PromotionFetcher
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import io.reactivex.functions.Consumer

/**
 * Keeps each promotion answer the cart page gets on its [fetcher], so the cart list is built from
 * the promotions (and coupons) the server last returned.
 */
class CouponChangeObserver(private val fetcher: PromotionFetcher) : Consumer<ShoppingCartPromotionResponse> {

    override fun accept(response: ShoppingCartPromotionResponse) {
        fetcher.promotionResponse = response
    }
}
