package com.torlanix.module.coupon.service

/**
 * Thrown when exchanging points for a coupon fails; the message is the server's, meant for the
 * user.
 */
class ExchangeCouponException(@JvmField val errorMessage: String?) : Exception(errorMessage)
