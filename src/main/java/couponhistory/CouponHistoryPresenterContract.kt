package couponhistory

/**
 * What the coupon history view asks of its presenter: load the member's coupon uses.
 */
interface CouponHistoryPresenterContract {
    fun loadData()
}
