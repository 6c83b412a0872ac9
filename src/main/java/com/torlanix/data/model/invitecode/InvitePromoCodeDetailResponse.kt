package com.torlanix.data.model.invitecode

import com.torlanix.data.model.gson.TorlanixDate

/**
 * Answer of the member's invite promo code detail call.
 */
data class InvitePromoCodeDetailResponse(
    val returnCode: String?,
    val message: String?,
    val data: InvitePromoCodeDetail? = null,
) {

    /**
     * The invite campaign: its name and period, what the invited friend must do, and the rewards of
     * the inviter.
     */
    data class InvitePromoCodeDetail(
        val promotionEngineId: Long?,
        val title: String?,
        val description: String?,
        val startDateTime: TorlanixDate?,
        val endDateTime: TorlanixDate?,
        val rules: List<String>?,
        val rewards: List<String>?,
    )
}
