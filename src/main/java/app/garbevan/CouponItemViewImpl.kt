package app.garbevan

import android.content.Context

/**
 * The card of one of the member's coupons (an online or store coupon the member holds).
 */
class CouponItemViewImpl(context: Context) : CouponItemViewBase(context)
