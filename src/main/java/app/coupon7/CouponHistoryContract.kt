package app.coupon7

import couponhistory.CouponHistoryPresenterContract

/**
 * The coupon history presenter: loads the member's used coupons into its view.
 */
fun interface CouponHistoryContract : CouponHistoryPresenterContract {
    override fun loadData()
}
