package app.coupon7

/**
 * The coupon history presenter: loads the member's used coupons into its view.
 */
fun interface CouponHistoryContract {
    fun loadData()
}
