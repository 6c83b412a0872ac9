package couponhistory

/**
 * Coupon history row at the end of the list: when the list was loaded ([time] in milliseconds).
 */
class CouponHistoryTimestamp(val time: Long) : CouponHistoryItem {
    override val viewType: Int
        get() = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 2
    }
}
