package com.torlanix.data.model.shoppingcart.v4

/**
 * Kind of promotion a cart line or promotion link refers to; PromotionEngine is the newer engine.
 */
enum class PromotionTypeDef {

    ReachQty,
    TotalPrice,
    TotalPriceFreeGift,
    TotalQty,
    PromotionEngine;

    companion object {
        /**
         * Matches exactly and case-sensitively. Null or unknown input returns null.
         */
        @JvmStatic
        fun from(type: String?): PromotionTypeDef? {
            return values().firstOrNull { it.name == type }
        }
    }
}
