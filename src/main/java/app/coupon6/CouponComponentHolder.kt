/*
 * Process-wide slot for the coupon component; reading before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.coupon6

object CouponComponentHolder {
    lateinit var couponComponent: CouponComponent
}
