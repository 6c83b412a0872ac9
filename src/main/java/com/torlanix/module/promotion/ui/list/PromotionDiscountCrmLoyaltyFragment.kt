package com.torlanix.module.promotion.ui.list

/**
 * The promotion list tab of the member-tier (CRM loyalty) promotions.
 */
class PromotionDiscountCrmLoyaltyFragment : PromotionDiscountDataFragment() {

    override fun loadData() {
        showProgressBar()
        loadPromotions("", 0, true, "CrmMemberTierTotalPrice")
    }

    override fun onRefresh() {
        loadPromotions("", 0, true, "CrmMemberTierTotalPrice")
        stopRefreshing()
    }
}
