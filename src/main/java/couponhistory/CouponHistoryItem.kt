package couponhistory

/**
 * One row of the coupon history list; [viewType] picks how the row is drawn.
 */
interface CouponHistoryItem {
    val viewType: Int
}
