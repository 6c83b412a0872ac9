/*
 * Cart row data holding card promotions and an expanded flag that view holders read and write; it
 * reports view type 32 and a 14 dp margin in pixels.
 */
package app.shoppingcart.promotion

import app.util2.CartItemData
import app.backinstock.DisplayUtils

data class DesignatePaymentPromotionWrapper(
    val items: List<CreditCardPromotionItemWrapper>,
    var isExpanded: Boolean = false
) : CartItemData {
    private val iconSize = DisplayUtils.dpToPx(14f)
    private val rowHeight = 32
    override fun getViewType(): Int = rowHeight
    override fun getMarginPx(): Int = iconSize
}
