package couponmain

import com.torlanix.module.coupon.ui.CouponPage
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.RouteMeta
import veltero.LoginView

/**
 * Told when a coupon tab's route has opened its page: selects that page's tab, so a page opened by
 * a link shows its tab as the current one.
 */
class RouteCallback(private val fragment: CouponMainFragment) : LoginView {

    override fun onArrival(route: RouteMeta) {
        val context = fragment.context ?: return
        val index = CouponPage.values().indexOfFirst { page -> context.getString(page.routeId) == route.path }
        if (index >= 0) {
            val tab = fragment.mTabLayout.getTabAt(index)
            if (tab != null && !tab.isSelected) {
                tab.select()
            }
        }
    }
}
