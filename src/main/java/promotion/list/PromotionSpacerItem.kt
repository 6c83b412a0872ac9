/*
 * Describes a spacer row for the cart item list. It reports a view type of 30 and a margin of 14dp
 * converted to pixels.
 */
package promotion.list

import app.backinstock.DisplayUtils
import app.util2.CartItemData

class PromotionSpacerItem : CartItemData {

    private val fontSizePx = DisplayUtils.dpToPx(14f)
    private val heightPx: Int = 30

    override fun getViewType(): Int {
        return heightPx
    }

    override fun getMarginPx(): Int {
        return fontSizePx
    }
}
