/*
 * Shows the shop's promotion tabs in a pager. A liveData block fetches the tab list and delivers
 * it to a SwitchingObserver built with this fragment. onActivityCreated shows the progress bar,
 * themes the tab strip and starts observing, and the fetch hides the bar when it ends.
 * onPageSelected sends analytics for the selected tab once restored is set, and onResume replays
 * it for the current tab.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.rx.AnalyticsTracker
import app.api.WebApiClient
import com.torlanix.data.model.promotion.PromotionTab
import app.cms.AppConfig
import app.log.Logger
import ui.observer.SwitchingObserver
import promotion.PromotionStrings
import app.dispatch.ColorRes
import app.dispatch.StringRes2
import theme.ThemeManager

class PromoteTabFragment : PromoteTabPagerFragment() {
    /**
     * onViewStateRestored()之後才送出切換tab的追蹤事件
     */
    private var restored = false

    /**
     * Set in the fetch block's finally, so it turns true after a successful emit or a logged
     * failure; onActivityCreated reads it so it does not show the progress bar again once the
     * fetch is done.
     */
    private var fetchFinished = false

    /**
     * The liveData builder starts this block when the value first gets an active observer, which
     * is the observe call in onActivityCreated. A null data or tabList still emits an empty list;
     * a thrown error is only logged and nothing is emitted.
     */
    private val tabs: LiveData<List<PromotionTab>> = liveData {
        try {
            val api = WebApiClient.getPromotionTabList(AppConfig.getShopId())
            val response = api
            val result = response.data?.tabList ?: emptyList()
            emit(result)
        } catch (t: Throwable) {
            Logger.logException(t)
        } finally {
            // Runs on both paths, so the progress bar is hidden even when the request throws.
            fetchFinished = true
            mProgressBar!!.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shown before observing tabs while the fetch is unfinished; the liveData block hides it when the fetch finishes.
        if (!fetchFinished) {
            mProgressBar!!.visibility = View.VISIBLE
        }
        tabLayout!!.setSelectedTabIndicatorColor(
            ThemeManager.getInstance().getMainColor(resources.getColor(ColorRes.cms_color_regularRed, context?.theme))
        )
        val blackTextColor = ThemeManager.getInstance().getTextColor(
            resources.getColor(ColorRes.cms_color_black_20, context?.theme)
        )
        val tabIndicatorColor = ThemeManager.getInstance().getMainColor(
            resources.getColor(ColorRes.cms_color_regularRed, context?.theme)
        )
        // The unselected color comes first and the selected one second, so idle tabs use the theme
        // text color and the selected tab matches the indicator's main color.
        tabLayout!!.setTabTextColors(blackTextColor, tabIndicatorColor)
        tabs.observe(viewLifecycleOwner, SwitchingObserver(this))
    }

    override fun onPageSelected(position: Int) {
        // Tab changes before onViewStateRestored send no events; once restored is true it stays
        // true for this instance.
        if (!restored) {
            return
        }
        // Each listed page type sends a GA and an FA event with its own tab label, except
        // PromotionRegionDiscountListFragment, which sends only the FA event; any other fragment
        // type sends nothing.
        val fragment = pagerAdapter.getItem(position)
        if (fragment is PromotionDiscountNewestListFragment) {
            AnalyticsTracker.getInstance().sendGaEvent(
                getString(StringRes2.ga_category_promotion_discount_list),
                getString(StringRes2.ga_action_promotion_discount_list_change_tab),
                getString(StringRes2.ga_label_promotion_discount_list_newest_tab)
            )
            AnalyticsTracker.getInstance().sendFaEvent(
                getString(PromotionStrings.fa_promotion_list),
                getString(PromotionStrings.promotion_discount_actionbar_title),
                getString(PromotionStrings.fa_promotion_list_tab_new),
                false
            )
        } else if (fragment is PromotionDiscountComingToEndListFragment) {
            AnalyticsTracker.getInstance().sendGaEvent(
                getString(StringRes2.ga_category_promotion_discount_list),
                getString(StringRes2.ga_action_promotion_discount_list_change_tab),
                getString(StringRes2.ga_label_promotion_discount_list_coming_to_end_tab)
            )
            AnalyticsTracker.getInstance().sendFaEvent(
                getString(PromotionStrings.fa_promotion_list),
                getString(PromotionStrings.promotion_discount_actionbar_title),
                getString(PromotionStrings.fa_promotion_list_tab_come_to_end),
                false
            )
        } else if (fragment is PromotionDiscountCrmLoyaltyFragment) {
            AnalyticsTracker.getInstance().sendGaEvent(
                getString(StringRes2.ga_category_promotion_discount_list),
                getString(StringRes2.ga_action_promotion_discount_list_change_tab),
                getString(StringRes2.ga_label_promotion_discount_list_member_loyalty_tab)
            )
            AnalyticsTracker.getInstance().sendFaEvent(
                getString(PromotionStrings.fa_promotion_list),
                getString(PromotionStrings.promotion_discount_actionbar_title),
                getString(PromotionStrings.fa_promotion_list_tab_crm),
                false
            )
        } else if (fragment is PromotionRegionDiscountListFragment) {
            AnalyticsTracker.getInstance().sendFaEvent(
                getString(PromotionStrings.fa_promotion_list),
                getString(PromotionStrings.promotion_discount_actionbar_title),
                getString(PromotionStrings.fa_promotion_list_tab_region),
                false
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // With a null viewPager or adapter the count falls back to 0 and nothing is sent; a null
        // currentItem falls back to DEFAULT_TAB_INDEX.
        if ((this.viewPager?.adapter?.count ?: 0) > 0) {
            onPageSelected(this.viewPager?.currentItem ?: DEFAULT_TAB_INDEX)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        restored = true
    }

    companion object {
        private const val DEFAULT_TAB_INDEX = 0
    }
}
