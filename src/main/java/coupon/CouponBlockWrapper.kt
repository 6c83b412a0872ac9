package coupon

import app.backinstock.DisplayUtils
import cartdata.CartItemData
import promotiontag.PromotionTag

data class CouponBlockWrapper(
    val hasUsableCoupon: Boolean,
    val couponUsages: List<PromotionTag>
) : CartItemData {

    /**
     * Must match the view type the adapter maps to CouponBlockViewHolder.
     */
    override fun getItemViewType():Int {
        return viewType
    }

    override fun getItemTopMargin():Int {
        return topMarginPx
    }

    /**
     * Computed once per wrapper instance from 14 dp.
     */
    val topMarginPx = DisplayUtils.dpToPx(14.0f)
    val viewType = 9
}
