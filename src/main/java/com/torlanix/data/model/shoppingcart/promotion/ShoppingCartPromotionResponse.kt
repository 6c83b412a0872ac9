package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

/**
 * Answer of the cart promotion API: the promotions the cart takes part in and, per product, whether
 * it is a promotion reward or an app-only promotion product.
 */
data class ShoppingCartPromotionResponse(
    @SerializedName("Data") val data: Data? = null,
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null
) {
    /**
     * The cart's promotions and the promotion state of its products.
     */
    data class Data(
        @SerializedName("PromotionList") val promotionList: List<PromotionInfo>? = null,
        @SerializedName("SalePageList") val salePageList: List<SalePageInfo>? = null
    )

    /**
     * A promotion-engine promotion of the cart, its texts and whether the cart meets its condition.
     */
    data class PromotionInfo(
        @SerializedName("PromotionEngineId") val promotionEngineId: Long? = null,
        @SerializedName("TagTitle") val tagTitle: String? = null,
        @SerializedName("PromotionConditionTitle") val promotionConditionTitle: String? = null,
        @SerializedName("PromotionSubtitle") val promotionSubtitle: String? = null,
        @SerializedName("PromotionQuotaTitle") val promotionQuotaTitle: String? = null,
        @SerializedName("IsPromotionMatchCondition") val isPromotionMatchCondition: Boolean? = null
    )

    /**
     * Promotion state of one cart product (by product page, product and SKU).
     */
    data class SalePageInfo(
        @SerializedName("SalePageId") val salePageId: Long = 0L,
        @SerializedName("SaleProductId") val saleProductId: Long = 0L,
        @SerializedName("SaleProductSKUId") val saleProductSKUId: Long = 0L,
        @SerializedName("IsPromotionReward") val isPromotionReward: Boolean? = null,
        @SerializedName("IsAppOnlyPromotion") val isAppOnlyPromotion: Boolean? = null
    )
}
