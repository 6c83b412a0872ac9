package com.torlanix.data.model.promotion.v3

/**
 * Type of a promotion-engine promotion; value is the text used on the wire.
 */
enum class PromotionEngineTypeEnum(val value: String) {

    DiscountReachGroupsPiece("DiscountReachGroupsPiece"),
    RewardReachPriceWithPoint("RewardReachPriceWithPoint"),
    RewardReachPriceWithRatePoint("RewardReachPriceWithRatePoint");

    companion object {
        /**
         * Matches exactly and case-sensitively. Null or unknown input returns null.
         */
        @JvmStatic
        fun from(type: String?): PromotionEngineTypeEnum? {
            return values().firstOrNull { it.value == type }
        }
    }
}
