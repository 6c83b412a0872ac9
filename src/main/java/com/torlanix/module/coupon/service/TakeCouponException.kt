package com.torlanix.module.coupon.service

/**
 * Thrown when taking a coupon by its code fails; errorCode is the server's message for the user.
 */
class TakeCouponException(@JvmField val errorCode: String) : Exception(errorCode)
