/*
 * Adapts CouponClickCallback to CouponPresenter by forwarding each coupon change to the
 * presenter's productListener as onCouponClick, reading that listener on every call.
 */
package app.coupon.ui

import com.torlanix.module.coupon.model.Coupon
import couponcallback.CouponClickCallback

/**
 * 依 type 將優惠券事件轉交給 [CouponPresenter] 的 productListener
 */
class CouponUpdateDispatcher(private val owner: CouponPresenter,
                        private val type: Int) : CouponClickCallback {
    override fun onCouponChanged(coupon: Coupon) {
        // Every type value, including ones outside 0 to 4, ends in the same call, and a null
        // productListener turns it into a no-op.
        when (type) {
            0 -> owner.productListener?.onCouponClick(coupon)
            1 -> owner.productListener?.onCouponClick(coupon)
            2 -> owner.productListener?.onCouponClick(coupon)
            3 -> owner.productListener?.onCouponClick(coupon)
            4 -> owner.productListener?.onCouponClick(coupon)
            else -> owner.productListener?.onCouponClick(coupon)
        }
    }
}
