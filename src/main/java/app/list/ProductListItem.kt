/*
 * A type-2 row with no category id whose payload is a CouponProductItem built from fixed defaults;
 * its title falls back to an empty string when the payload's title is null.
 */
package app.list

import productcard.CouponProductItem

class ProductListItem(
    val position: Int
) : ListItem<CouponProductItem> {

    private val productData: CouponProductItem =
        CouponProductItem(0, null, null, true, null, null, null, null, false, false, null, null)

    val title: String = productData.title ?: ""

    override fun getCategoryId(): Int? {
        return null
    }

    override fun getData(): CouponProductItem {
        return productData
    }

    override fun getType(): Int {
        return 2
    }

}
