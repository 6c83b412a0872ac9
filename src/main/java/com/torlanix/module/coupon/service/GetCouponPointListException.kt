package com.torlanix.module.coupon.service

/**
 * Thrown when the list of coupons to buy with points cannot be loaded, or is empty.
 */
class GetCouponPointListException(@JvmField val reason: PointListErrorReason) : Exception(reason.name) {

    enum class PointListErrorReason {
        EMPTY,
        UNKNOWN
    }
}
