package couponhistory

import app.vallelor.CyteRoHistory

/**
 * Coupon history row: one use of one of the member's coupons.
 */
class CouponHistoryECouponItem(val history: CyteRoHistory) : CouponHistoryItem {
    override val viewType: Int
        get() = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 0
    }
}
