package couponselector

/**
 * A message the coupon selector shows the member in a dialog, e.g. why a coupon cannot be used.
 */
data class CouponSelectorMessage(val message: String?)
