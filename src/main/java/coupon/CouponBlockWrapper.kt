/*
 * Row data for the coupon block, with view type 9 and a 14 dp top margin; data-class equality
 * ignores both body properties.
 */
package coupon

import app.backinstock.DisplayUtils
import app.util2.CartItemData

data class CouponBlockWrapper(
    val hasUsableCoupon: Boolean,
    val couponUsages: List<CartItemData>
) : CartItemData {

    override fun getViewType():Int {
        return viewType
    }

    override fun getMarginPx():Int {
        return topMarginPx
    }

    val topMarginPx = DisplayUtils.dpToPx(14.0f)
    @JvmField
    val viewType = 9
}
