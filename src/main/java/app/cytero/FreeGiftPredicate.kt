/*
 * Predicate that accepts a promotion only when its discountTypeDef equals DiscountType.FreeGift.
 */
package app.cytero

import app.promotion.DiscountType

import com.torlanix.data.model.salepagev2info.Promotion

object FreeGiftPredicate : (Promotion) -> Boolean {

    override fun invoke(promotion: Promotion): Boolean {
        return promotion.discountTypeDef == DiscountType.FreeGift
    }
}
