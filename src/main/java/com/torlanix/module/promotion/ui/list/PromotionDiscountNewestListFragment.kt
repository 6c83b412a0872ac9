package com.torlanix.module.promotion.ui.list

/**
 * The promotion list tab of the newest promotions.
 */
class PromotionDiscountNewestListFragment : PromotionDiscountDataFragment() {

    override fun loadData() {
        showProgressBar()
        loadPromotions("Newest", 0, true, "")
    }

    override fun onRefresh() {
        loadPromotions("Newest", 0, true, "")
        stopRefreshing()
    }
}
