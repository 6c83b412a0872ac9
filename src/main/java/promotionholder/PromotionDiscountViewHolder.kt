package promotionholder

import model.PromotionDiscountItem2

/**
 * A row of the promotion discount list that shows one [PromotionDiscountItem2].
 */
interface PromotionDiscountViewHolder {
    fun bind(item: PromotionDiscountItem2)
}
