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

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
