package com.torlanix.data.model.invitecode

/**
 * The reward campaign of one invite: its status, type and reward description lines.
 */
data class Campaign(
    val status: CampaignStatus?,
    val type: CampaignType?,
    val description: List<String>?,
)
