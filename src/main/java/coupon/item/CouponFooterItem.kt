/*
 * Wraps a coupon as a coupon-list entry that reports view type 6.
 */
package coupon.item

import com.torlanix.module.coupon.model.Coupon
import couponlist.CouponItem as CouponListItem

/**
 * Footer block
 */
class CouponFooterItem(@JvmField val coupon: Coupon) : CouponListItem {
    override val viewType: Int
        get() = 6
}
