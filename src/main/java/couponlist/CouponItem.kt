package couponlist

/**
 * One row of a coupon list; the adapter picks the row's layout by its view type.
 * (Kotlin, not Java like its neighbours, so that Kotlin rows can override viewType as a property.)
 */
interface CouponItem {
    val viewType: Int
}
