package com.torlanix.data.model.invitecode

import com.torlanix.data.model.gson.TorlanixDate

/**
 * Answer of the invite history call: one page of invites and the total count of the list.
 */
data class InviteHistoryResponse(
    val returnCode: String?,
    val message: String?,
    val inviteHistoryList: InviteHistoryList?,
) {

    /**
     * One page of the history.
     */
    data class InviteHistoryList(
        val totalCount: Int?,
        val histories: List<History>?,
    )

    /**
     * One invited member: who, the mission, its state and reward, and when it finished.
     */
    data class History(
        val promotionEngineId: Long?,
        val memberName: String?,
        val memberCellPhone: String?,
        val status: Status?,
        val description: String?,
        val campaign: Campaign?,
        val finishDateTime: TorlanixDate?,
    )
}
