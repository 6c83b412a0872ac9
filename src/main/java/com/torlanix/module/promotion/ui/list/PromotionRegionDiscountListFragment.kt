package com.torlanix.module.promotion.ui.list

/**
 * The promotion list tab of the promotions of the member's region.
 */
class PromotionRegionDiscountListFragment : PromotionDiscountDataFragment() {

    override fun loadData() {
        showProgressBar()
        loadPromotions("", 0, true, "Region")
    }

    override fun onRefresh() {
        loadPromotions("", 0, true, "Region")
        stopRefreshing()
    }
}
