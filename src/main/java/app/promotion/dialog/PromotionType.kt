/*
 * Sorts promotion-engine type strings into two groups, discount or reward points.
 */
package app.promotion.dialog

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

enum class PromotionType {
    Discount,
    RewardPoint;

    companion object {

        @JvmStatic
        fun fromPromotionEngineType(promotionEngineType: String?): PromotionType? {
            // The two reward-reach-price engine types give RewardPoint. When from yields null the
            // result is null, and every other engine type gives Discount.
            return when (PromotionEngineTypeEnum.from(promotionEngineType)) {
                PromotionEngineTypeEnum.RewardReachPriceWithPoint,
                PromotionEngineTypeEnum.RewardReachPriceWithRatePoint -> RewardPoint

                null -> null

                else -> Discount
            }
        }
    }
}
