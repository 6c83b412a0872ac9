package com.torlanix.module.coupon.ui

import androidx.annotation.StringRes
import com.torlanix.R

/**
 * The tabs of the coupon screen in tab order: each with its route key, its tab title, and the
 * link scheme that stops at it.
 */
enum class CouponPage(@StringRes val routeId: Int, @StringRes val titleId: Int, val stopByScheme: String) {
    CouponList(R.string.routingCouponListTabFragment, R.string.get_coupon_list_title, "list"),
    MyECoupon(R.string.routingMyCouponTabFragment, R.string.my_coupon_title, "myecoupon"),
    ECouponHistory(R.string.routingCouponHistoryFragment, R.string.coupon_history_title, "ecouponhistory")
}
