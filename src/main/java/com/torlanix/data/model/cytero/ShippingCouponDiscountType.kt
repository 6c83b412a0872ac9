package com.torlanix.data.model.cytero

/**
 * How a shipping coupon discounts the shipping fee; the wire value is the name.
 */
enum class ShippingCouponDiscountType {
    Price,
    Percent,
    FreeShipping;

    companion object {
        /**
         * Case-insensitive; null or an unknown value returns null.
         */
        @JvmStatic
        fun from(discountTypeDef: String?): ShippingCouponDiscountType? {
            return values().firstOrNull { it.name.equals(discountTypeDef, ignoreCase = true) }
        }
    }
}
