package app.coupon.take

import com.torlanix.data.model.cytero.MemberCouponSetupReturnData.MemberCouponSetupItem

/**
 * The coupon-code entry as its presenter drives it: progress, the outcome of taking a coupon by
 * its code, and the way to the login when nobody is logged in.
 */
interface CouponCodeMessageView {

    /** isEditable: the code field takes input. */
    fun initView(isEditable: Boolean)

    fun showLoading()

    fun hideLoading()

    /** errorCode: the server's message for the user. */
    fun showTakeCouponError(errorCode: String)

    fun showError()

    fun showGiftCouponResult(message: String?, item: MemberCouponSetupItem?)

    fun showCouponTaken()

    fun goToLogin()
}
