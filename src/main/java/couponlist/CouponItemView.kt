package couponlist

import com.torlanix.module.coupon.model.Coupon
import couponcallback.CouponClickCallback

/**
 * A coupon card of a coupon list: shows one coupon and reports taps on it to the list's listener.
 */
interface CouponItemView {

    fun bind(coupon: Coupon)

    fun setOnClickCouponListener(listener: CouponClickCallback)
}
