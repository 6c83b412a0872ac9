package app.coupon3

/**
 * The presenter of the coupon-use screen: which coupon it redeems, and the redeem action.
 * fromSerialNumber: the coupon was already used, so only its serial number is fetched again.
 */
interface CouponUseContract {
    val couponId: Long
    val fromSerialNumber: Boolean
    val couponType: String

    fun redeem()
}
