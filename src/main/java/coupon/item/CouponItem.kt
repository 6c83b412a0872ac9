/*
 * Wraps a coupon as a coupon-list entry of view type 6 with a mutable collect status.
 */
package coupon.item

import com.torlanix.module.coupon.model.Coupon
import couponlist.CouponItem as CouponListItem

/**
 *  Main block - Coupon
 */
class CouponItem(@JvmField val coupon: Coupon) : CouponListItem {
    override val viewType: Int
        get() = 6

    /**
     * Every new item starts as Available.
     */
    @JvmField
    var status: CouponCollectStatus = CouponCollectStatus.Available

    enum class CouponCollectStatus {
        Available,
        Collecting,
        Collected
    }
}
