package com.torlanix.module.coupon.ui

import app.cytero.CyteRoUtils

enum class CouponType(val value: String) {
    All("All"),
    CYTERO("CyteRo"),
    GIFT_COUPON("GiftCyteRo"),
    SHIPPING_COUPON("FreeShippingCyteRo");

    companion object {
        @JvmStatic
        fun from(value: String?): CouponType? = values().firstOrNull {
            it.value.equals(value, true)
        }

        /**
         * Maps a coupon kind string to a CouponType: percent or "byprice" discounts both count as
         * CYTERO; anything unrecognised gives null.
         */
        fun fromString(couponType: String?): CouponType? {
            return when {
                CyteRoUtils.isByPercent(couponType) ||
                        "byprice".equals(couponType, ignoreCase = true) -> CYTERO
                CyteRoUtils.isGift(couponType) -> GIFT_COUPON
                CyteRoUtils.isShippingCoupon(couponType) -> SHIPPING_COUPON
                else -> null
            }
        }
    }
}
