package app.garbevan

import android.content.Context
import com.torlanix.module.coupon.model.Coupon
import couponview.BaseCouponItemView

/**
 * A card of the member's own coupon list: the coupon's tag, title, spend line and use period,
 * counting down once it ends within a day; a tap goes to the card's coupon listener.
 */
open class CouponItemViewBase(context: Context) : BaseCouponItemView(context) {

    /** Shows [coupon] on the card. */
    open fun setCoupon(coupon: Coupon) {
        bind(coupon)
    }
}
