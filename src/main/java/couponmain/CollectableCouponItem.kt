package couponmain

import android.os.Bundle
import com.torlanix.module.coupon.ui.CouponPage
import com.torlanix.module.coupon.ui.main.CouponMainFragment

/**
 * Fills the extras of the route that opens a coupon tab: the tab's route tag and its page.
 */
class CollectableCouponItem(
    private val tabTag: String,
    private val page: CouponPage,
    private val fragment: CouponMainFragment
) : (Bundle) -> Unit {

    override fun invoke(extras: Bundle) {
        extras.putString(EXTRA_TAB_TAG, tabTag)
        extras.putSerializable(EXTRA_PAGE, page)
    }

    companion object {
        const val EXTRA_TAB_TAG = "com.torlanix.module.coupon.ui.main.tabTag"
        const val EXTRA_PAGE = "com.torlanix.module.coupon.ui.main.page"
    }
}
