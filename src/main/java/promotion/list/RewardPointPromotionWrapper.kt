/*
 * Holds the texts, match flag and last-row flag for one reward point promotion row. As a cart item
 * it reports view type 31 and a 0dp margin.
 */
package promotion.list

import app.util2.CartItemData
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import app.backinstock.DisplayUtils

data class RewardPointPromotionWrapper(
    val promotionId: Int,
    val promotionType: PromotionTypeDef,
    val tagText: String,
    val description: String,
    val subDescription: String,
    val hint: String,
    val isPromotionMatchCondition: Boolean,
    val isLast: Boolean
): CartItemData {

    private val marginPx: Int = DisplayUtils.dpToPx(0f)

    private val tagHeight: Int = 31

    override fun getViewType(): Int {
        return tagHeight
    }

    override fun getMarginPx(): Int {
        return marginPx
    }
}
