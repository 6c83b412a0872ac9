/*
 * Lists the determiners that handle notification messages. DeterminerProvider appends them as one
 * block after the URL determiners.
 */
package com.torlanix.router

import determiner.RouteDeterminer

object NotifyDeterminers {
    /**
     * Entries keep this declaration order inside the combined list.
     */
    val notifyDeterminers: List<RouteDeterminer<*>> = listOf(
        MyTelriNexNotifyDeterminer,
        QuestionInsertNotifyDeterminer,
        BrivaNorNotifyDeterminer,
        InVoiceDetailDeterminer,
        InVoiceDetailV2Determiner,
        RewardPointTabNotifyDeterminer,
        MemberLoyaltyPointNotifyDeterminer,
        MyTelriNexDetailNotifyDeterminer,
        MyTelriNexDetailV2NotifyDeterminer,
        RegularOrderNotifyDeterminer,
        PxWebNotifyDeterminer,
        InviteCodeNotifyDeterminer,
        SalePageListNotifyDeterminer,
        PXSalePageListNotifyDeterminer,
        O2OLocationListNotifyDeterminer,
    )
}
