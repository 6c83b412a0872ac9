package couponhistory

/**
 * The coupon history screen as its presenter drives it.
 */
interface CouponHistoryViewContract {
    fun setPresenter(presenter: CouponHistoryPresenterContract)

    fun showLoading()

    fun showCoupons(coupons: List<@JvmSuppressWildcards CouponHistoryItem>)

    fun showEmptyState()

    fun showError(error: String?)
}
