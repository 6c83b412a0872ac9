/*
 * Marks a section header row. Each read of item returns a fresh, empty PhpCouponItem.
 */
package app.coupon.store

import com.torlanix.data.model.php.PhpCouponItem

class CouponSectionHeader : CouponListItem {

    override val item: PhpCouponItem
        get() = PhpCouponItem()

    override val type: Int
        get() = StoreCouponAdapter.COUPON_SECTION_VIEW_TYPE
}
