package couponmain

import com.google.android.material.tabs.TabLayout
import com.torlanix.module.coupon.ui.CouponPage
import com.torlanix.module.coupon.ui.main.CouponMainFragment

/**
 * Opens the coupon page of the tab the user selects; tab positions follow the order of pages.
 */
class CouponTabSelectedListener(
    private val fragment: CouponMainFragment,
    private val pages: List<CouponPage>
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        CouponMainFragment.openTab(fragment, pages[tab.position])
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    /** The first tab starts selected, so a link to it reselects it: its page opens if it is not open yet. */
    override fun onTabReselected(tab: TabLayout.Tab) {
        CouponMainFragment.openTab(fragment, pages[tab.position])
    }
}
