package com.torlanix.data.model.invitecode

/**
 * Whether an invite campaign's reward was granted; OverQuota means the reward ran out.
 */
enum class CampaignStatus {
    None,
    Success,
    OverQuota,
}
