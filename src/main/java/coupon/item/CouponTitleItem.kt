/*
 * Wraps a coupon as a coupon-list entry that reports view type 7.
 */
package coupon.item

import com.torlanix.module.coupon.model.Coupon
import couponlist.CouponItem as CouponListItem

/**
 * Title block
 */
class CouponTitleItem(@JvmField val coupon: Coupon) : CouponListItem {
    override val viewType: Int
        get() = 7
}
