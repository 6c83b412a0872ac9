package app.coupon.take

/**
 * What the coupon-code screen asks of its presenter: whether the member is logged in, and
 * submitting a code.
 */
interface CouponCodeView {
    val isLoggedIn: Boolean

    fun submitCouponCode(code: String)
}
