/*
 * Marks the "more" row. Each read of item builds a new, empty PhpCouponItem.
 */
package app.coupon.store

import com.torlanix.data.model.php.PhpCouponItem

class CouponMoreItem : CouponListItem {

    override val item: PhpCouponItem
        get() = PhpCouponItem()

    override val type: Int
        get() = StoreCouponAdapter.COUPON_MORE_VIEW_TYPE
}
