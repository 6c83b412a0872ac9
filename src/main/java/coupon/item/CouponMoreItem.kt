/*
 * Wraps a coupon as a coupon-list entry that reports view type 8.
 */
package coupon.item

import com.torlanix.module.coupon.model.Coupon
import couponlist.CouponItem as CouponListItem

/**
 * Block - View more
 */
class CouponMoreItem(@JvmField val coupon: Coupon) : CouponListItem {
    override val viewType: Int
        get() = 8
}
