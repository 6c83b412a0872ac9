package couponhistory

/**
 * Coupon history row: the line between two uses.
 */
class CouponHistoryDivider : CouponHistoryItem {
    override val viewType: Int
        get() = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 1
    }
}
