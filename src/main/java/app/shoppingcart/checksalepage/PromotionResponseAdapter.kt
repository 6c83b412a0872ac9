/*
 * Wraps another promotion-response function and forwards each response to it unchanged.
 */
package app.shoppingcart.checksalepage

import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse

class PromotionResponseAdapter(private val listener: (ShoppingCartPromotionResponse) -> Unit) : (ShoppingCartPromotionResponse) -> Unit {
    override fun invoke(p1: ShoppingCartPromotionResponse) {
        listener.invoke(p1)
    }
}
