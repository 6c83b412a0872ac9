package app.promotion.list

import com.torlanix.data.model.promotion.discount.PromotionDiscount

/**
 * Receives one loaded page of the shop's promotion discounts.
 */
fun interface PromotionDiscountRequest {
    fun block(result: PromotionDiscount)
}
