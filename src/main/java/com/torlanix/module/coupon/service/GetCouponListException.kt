package com.torlanix.module.coupon.service

/**
 * Thrown when the coupon list cannot be loaded, or is empty.
 */
class GetCouponListException(@JvmField val errorCode: GetCouponListErrorCode) : Exception(errorCode.name) {

    enum class GetCouponListErrorCode {
        EMPTY,
        UNKNOWN
    }
}
