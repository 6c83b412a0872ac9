package com.torlanix.module.coupon.service

/**
 * Thrown when a coupon's detail cannot be loaded; carries the reason and the server's message.
 */
class GetCouponDetailException(
    @JvmField val errorCode: GetCouponDetailErrorCode,
    @JvmField val errorMessage: String?
) : Exception(errorMessage) {

    constructor() : this(GetCouponDetailErrorCode.UNKNOWN, null)

    constructor(errorCode: GetCouponDetailErrorCode) : this(errorCode, null)

    constructor(errorMessage: String?) : this(GetCouponDetailErrorCode.UNKNOWN, errorMessage)

    enum class GetCouponDetailErrorCode {
        EMPTY,
        UNKNOWN
    }
}
