package pageview

import android.view.View

/**
 * The gift coupon page as its presenter builds it: the member's gift coupon view, then header,
 * title, tabs, list, load-more, empty view, pull to refresh, adapter, scrolling, toolbar and
 * footer, each set up by the page itself, and finally the page bound to its root view.
 */
interface GiftCouponPageView {
    /** The view holding the member's gift coupons. */
    fun getMyGiftCouponView(): View?

    /** Puts [view], the member's gift coupon view, on the page. */
    fun addMyGiftCouponView(view: View?)

    fun setHeaderEnabled(enabled: Boolean)

    fun setTitleEnabled(enabled: Boolean)

    fun setupHeader()

    fun setupTabs()

    fun setupList()

    fun setLoadMoreEnabled(enabled: Boolean)

    fun setupEmptyView()

    fun setupRefresh()

    fun setupAdapter()

    fun setupScroll()

    fun setupToolbar()

    fun setupFooter()

    /** Binds the page, once set up, to [view]. */
    fun bindView(view: View?)
}
