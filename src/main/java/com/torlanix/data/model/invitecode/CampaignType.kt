package com.torlanix.data.model.invitecode

/**
 * Which side of an invite a campaign rewards.
 */
enum class CampaignType {
    Inviter,
    Invitee,
}
