/*
 * Coupon-list entry with no coupon data that reports view type 9.
 */
package coupon.item

import couponlist.CouponItem as CouponListItem

/**
 * Divider blocks
 */
class DividerItem : CouponListItem {
    override val viewType: Int
        get() = 9
}
