package app.cms.data

import android.content.Context
import app.common.PromotionTexts
import app.promotion.DiscountType
import app.promotion.PromotionKind

/**
 * Which kind of promotion a product page lists, from the promotion's condition type (typeDef) and
 * discount type (discountTypeDef) names, and how a member tier is named on its tag.
 */
object PromotionTypeChecks {

    /** A discount reached by the order total (including a member tier's total-price rate). */
    @JvmStatic
    fun isDiscountReachPrice(typeDef: String, discountTypeDef: String): Boolean =
        PromotionTexts.isTotalPriceDiscount(typeDef, discountTypeDef) ||
            PromotionTexts.isCrmMemberTierTotalPriceDiscountRate(typeDef, discountTypeDef)

    /** A discount reached by the number of items. */
    @JvmStatic
    fun isDiscountReachQty(typeDef: String, discountTypeDef: String): Boolean =
        PromotionTexts.isTotalQtyDiscount(typeDef, discountTypeDef)

    /** A free gift reached by the order total. */
    @JvmStatic
    fun isFreeGiftReachPrice(typeDef: String, discountTypeDef: String): Boolean =
        PromotionTexts.isTotalPriceFreeGift(typeDef, discountTypeDef)

    /** A free gift reached by the number of items. */
    @JvmStatic
    fun isFreeGiftReachQty(typeDef: String, discountTypeDef: String): Boolean =
        PromotionKind.TotalQty.name == typeDef && DiscountType.FreeGift.name == discountTypeDef

    /** A fixed price for buying a set number of items ("buy more, pay less"). */
    @JvmStatic
    fun isBuyMoreDiscount(typeDef: String, discountTypeDef: String): Boolean =
        PromotionTexts.isReachQtyFixedPrice(typeDef, discountTypeDef)

    /** The member card name as a promotion tag shows it; a name too long for a tag becomes the general loyalty text. */
    @JvmStatic
    fun getMemberCardDisplayName(context: Context, cardName: String): String =
        PromotionTexts.getLoyaltyText(context, cardName)
}
