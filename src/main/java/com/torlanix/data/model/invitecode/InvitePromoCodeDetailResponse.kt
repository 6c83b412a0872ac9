package com.torlanix.data.model.invitecode

/**
 * Answer of the member's invite promo code detail call.
 */
data class InvitePromoCodeDetailResponse(
    val returnCode: String?,
    val message: String?,
)
