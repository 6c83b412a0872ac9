package com.torlanix.data.model.invitecode

/**
 * Answer of the member's invite promo code call.
 */
data class InvitePromoCodeResponse(
    val returnCode: String?,
    val message: String?,
    val data: InvitePromoCode? = null,
) {

    /**
     * The member's invite code and the invite campaign (promotion engine) it belongs to; both are
     * missing when the shop runs no invite campaign.
     */
    data class InvitePromoCode(
        val promotionEngineId: Long?,
        val promoCode: String?,
    )
}
