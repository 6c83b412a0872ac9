package com.torlanix.module.promotion.ui.list

/**
 * The promotion list tab of the promotions that end soonest.
 */
class PromotionDiscountComingToEndListFragment : PromotionDiscountDataFragment() {

    override fun loadData() {
        showProgressBar()
        loadPromotions("ComingToEnd", 0, true, "")
    }

    override fun onRefresh() {
        loadPromotions("ComingToEnd", 0, true, "")
        stopRefreshing()
    }
}
