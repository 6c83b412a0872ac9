/*
 * Wraps a coupon product as a list item with view type 2.
 */
package coupon.product

import productcard.CouponProductItem

class CouponListItem(data: CouponProductItem,
    override val itemData: CouponProductItem = data,
    override val viewType: Int = 2) : ListItem<CouponProductItem>
