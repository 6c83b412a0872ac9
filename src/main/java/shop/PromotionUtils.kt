package shop

import android.content.Context
import app.common.PromotionTexts
import app.promotion.DiscountType
import app.promotion.PromotionKind

/**
 * Which kind of promotion a product page lists, told from the promotion's kind and discount type
 * names (PromotionKind, DiscountType), and the name a member tier's card is shown under.
 */
object PromotionUtils {

    /** Spend a total price, get money or a rate off. */
    @JvmStatic
    fun isDiscountReachPrice(promotionKind: String?, discountType: String?): Boolean =
        PromotionTexts.isTotalPriceDiscount(promotionKind, discountType)

    /** Buy a total quantity, get money or a rate off. */
    @JvmStatic
    fun isDiscountReachQty(promotionKind: String?, discountType: String?): Boolean =
        PromotionTexts.isTotalQtyDiscount(promotionKind, discountType)

    /** Spend a total price, get a gift. */
    @JvmStatic
    fun isFreeGiftReachPrice(promotionKind: String?, discountType: String?): Boolean =
        PromotionTexts.isTotalPriceFreeGift(promotionKind, discountType)

    /** Buy a total quantity, get a gift. */
    @JvmStatic
    fun isFreeGiftReachQty(promotionKind: String?, discountType: String?): Boolean =
        PromotionKind.TotalQty.name == promotionKind && DiscountType.FreeGift.name == discountType

    /** Buy a given quantity of the products, pay a lower fixed unit price. */
    @JvmStatic
    fun isBuyMoreDiscount(promotionKind: String?, discountType: String?): Boolean =
        PromotionTexts.isReachQtyFixedPrice(promotionKind, discountType)

    /** The card name of a member tier, or the general loyalty text when it is too long to show. */
    @JvmStatic
    fun getMemberCardDisplayName(context: Context, cardName: String): String =
        PromotionTexts.getLoyaltyText(context, cardName)
}
