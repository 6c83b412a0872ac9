package com.torlanix.data.model.cytero

/**
 * Answer of exchanging points for a coupon: the result code, the held copy's slave id, and the
 * message for the member.
 */
data class ExchangePointCouponReturnCode(
    val returnCode: String?,
    val cyteRoSlaveId: Long,
    val message: String,
)
