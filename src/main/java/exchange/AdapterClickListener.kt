package exchange

import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.point.CouponPointExchangeAdapter
import couponcallback.CouponActionListener
import couponcallback.CouponClickCallback
import routing.AppRouter

/**
 * The taps of the point exchange list's cards; the type picks what a card's action does: 0 asks
 * the list's listener to exchange points for the coupon (to be used where the coupon can be),
 * any other type opens the coupon. A tap on the card itself always opens the coupon.
 */
class AdapterClickListener(
    val adapter: CouponPointExchangeAdapter,
    val type: Int
) : CouponActionListener, CouponClickCallback {

    override fun onCouponAction(coupon: Coupon) {
        if (type == 0) {
            adapter.listener?.onExchangeCoupon(coupon, scopeOf(coupon))
        } else {
            onCouponClick(coupon)
        }
    }

    override fun onCouponClick(coupon: Coupon) {
        AppRouter.couponDetailRoute(coupon.quantity, coupon.pointCost, FROM_POINT_EXCHANGE)
            .navigate(adapter.context, null)
    }

    /** Online only or store only when the coupon is one of them, else both. */
    private fun scopeOf(coupon: Coupon): CouponManager.CouponScope = when {
        coupon.isOnline && !coupon.isOffline -> CouponManager.CouponScope.Online
        coupon.isOffline && !coupon.isOnline -> CouponManager.CouponScope.Offline
        else -> CouponManager.CouponScope.All
    }

    companion object {
        /** Where the coupon detail was opened from. */
        const val FROM_POINT_EXCHANGE = "arg_from_point_exchange"
    }
}
