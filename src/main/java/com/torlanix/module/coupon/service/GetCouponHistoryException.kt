package com.torlanix.module.coupon.service

/**
 * Thrown when the coupon use history cannot be loaded, or is empty.
 */
class GetCouponHistoryException(
    @JvmField val kind: HistoryErrorReason,
    @JvmField val errorMessage: String?
) : Exception(errorMessage) {

    enum class HistoryErrorReason {
        EMPTY,
        UNKNOWN
    }
}
