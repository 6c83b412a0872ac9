package discount

import app.promotion.list.PromotionDiscountRequest
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment

/**
 * Puts a loaded page of promotion discounts into [fragment]'s list: a refresh replaces the rows,
 * a next page adds to them.
 */
class PromotionDiscountCallback(
    private val fragment: PromotionDiscountDataFragment,
    private val isRefresh: Boolean
) : PromotionDiscountRequest {

    override fun block(result: PromotionDiscount) {
        if (isRefresh) {
            fragment.promotionItems.clear()
            fragment.adapter.clearItems()
        }
        fragment.appendPromotions(result)
        fragment.adapter.items.clear()
        fragment.adapter.items.addAll(fragment.promotionItems)
        fragment.adapter.notifyDataSetChanged()
    }
}
