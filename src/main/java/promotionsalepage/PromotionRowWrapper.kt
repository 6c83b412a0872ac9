package promotionsalepage

import app.util2.CartItemData
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

/**
 * A promotion row of the cart list: the promotion ([promotionId], [title]), its kind ([type])
 * and whether the cart meets its condition. [viewType] is the row type it is listed under.
 */
class PromotionRowWrapper(
    val promotionId: Int,
    val title: String,
    val type: PromotionTypeDef,
    val isMatchCondition: Boolean,
    private val viewType: Int,
) : CartItemData {

    override fun getViewType(): Int = viewType

    override fun getMarginPx(): Int = 0
}
