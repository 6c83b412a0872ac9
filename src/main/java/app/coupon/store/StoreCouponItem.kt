/*
 * Wraps a real coupon so the adapter renders it as a coupon row.
 */
package app.coupon.store

import com.torlanix.data.model.php.PhpCouponItem

class StoreCouponItem(override val item: PhpCouponItem) : CouponListItem {

    override val type: Int
        get() = StoreCouponAdapter.COUPON_VIEW_TYPE
}
