package core

import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.point.CouponPointExchangeAdapter
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity

/**
 * Hands the point exchange list's exchange taps to its screen, which asks the member to confirm.
 */
class NativeCouponAdapterListener(
    private val activity: CouponPointExchangeListActivity
) : CouponPointExchangeAdapter.AdapterListener {

    override fun onExchangeCoupon(coupon: Coupon, couponScope: CouponManager.CouponScope) {
        activity.exchangeCoupon(coupon, couponScope)
    }
}
