package promotiontag

import app.util2.CartItemData

/**
 * One discount the shopping cart applies (a promo code, a coupon, a shipping coupon, gift
 * coupons): its kind, the line's title and the amount or count it shows. It is listed inside the
 * cart's coupon block (one line each), not as a row of its own.
 */
data class PromotionTag(
    val type: PromotionTagType,
    val title: String,
    val value: String
) : CartItemData {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getMarginPx(): Int = 0

    companion object {
        /** The view type of a coupon block line. */
        const val VIEW_TYPE = 10
    }
}
