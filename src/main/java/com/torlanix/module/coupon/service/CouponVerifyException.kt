package com.torlanix.module.coupon.service

/**
 * Thrown when the in-store coupon barcode cannot be verified or fetched.
 */
class CouponVerifyException(@JvmField val reason: CouponVerifyErrorCode) : Exception(reason.name) {

    enum class CouponVerifyErrorCode {
        GET_DATA_ERROR,
        OVER_USE_DATE,
        SYSTEM_ERROR,
        UNKNOWN
    }
}
