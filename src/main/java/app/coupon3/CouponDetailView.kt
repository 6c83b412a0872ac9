package app.coupon3

import com.torlanix.data.model.php.PhpCouponItem

/**
 * Screen operations for the coupon detail view.
 */
interface CouponDetailView {
    fun showProgress()
    /**
     * Most show methods accept a null item.
     */
    fun showCouponItem(couponItemData: PhpCouponItem)
    fun showCouponDetail(couponItem: PhpCouponItem)
    /** The detail page shows its progress through its other calls, so hiding it is optional. */
    fun hideProgress() {}
    fun showError()
    fun showEmptyState()
    fun showMessage(message: String)
    fun showConfirmDialog()
    fun dismissDialog()
    fun navigateBack()
    fun showUseCoupon(couponItem: PhpCouponItem)
    fun showUseSuccess()
    fun refreshCoupon()
    fun showExpired()
    fun showCouponCode(couponItem: PhpCouponItem)
    fun showCouponImage(couponItem: PhpCouponItem)
    fun showRetry()
    fun showVipBadge()
}
