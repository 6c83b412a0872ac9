package com.torlanix.data.model.invitecode

/**
 * Answer of the member's invite promo code call.
 */
data class InvitePromoCodeResponse(
    val returnCode: String?,
    val message: String?,
)
