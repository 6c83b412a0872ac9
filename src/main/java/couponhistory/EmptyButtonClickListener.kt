package couponhistory

import android.view.View
import com.torlanix.module.coupon.ui.CouponPage
import com.torlanix.module.coupon.ui.history.CouponHistoryView

/**
 * The empty coupon history's button: takes the user to the coupon list to collect coupons.
 */
class EmptyButtonClickListener(private val view: CouponHistoryView) : View.OnClickListener {

    override fun onClick(v: View) {
        view.viewModel.navigate(CouponPage.CouponList.stopByScheme, "cytero")
    }
}
