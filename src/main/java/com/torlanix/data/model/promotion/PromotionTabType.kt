package com.torlanix.data.model.promotion

/**
 * Kind of an extra promotion list tab.
 */
enum class PromotionTabType {

    CrmMemberTierTotalPrice,
    Region;
}
