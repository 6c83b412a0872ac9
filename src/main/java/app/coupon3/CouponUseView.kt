package app.coupon3

import com.torlanix.data.model.php.PhpCouponUseStatus

/**
 * The coupon-use screen as its presenter drives it: progress, the code banner of a redeemed
 * coupon, the per-origin hints, and the failure dialogs.
 */
interface CouponUseView {
    fun showProgress()

    fun hideProgress()

    fun showCodeBanner(useStatus: PhpCouponUseStatus, fromSerialNumber: Boolean)

    /** A coupon from FamilyMart's FamiPort: how to redeem it there. */
    fun showFamilyDesc(use: PhpCouponUseStatus)

    /** A coupon shown at the shop's counter: a hint to show the screen to the staff. */
    fun addShopScreenHint()

    /** A coupon whose code origin the app does not know. */
    fun showUnknownTypeDialog()

    fun showExchangeFailed(useStatus: PhpCouponUseStatus)
}
