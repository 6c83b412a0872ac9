package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * Answer of the shop's promotion (discount) list API: return code, message and one page of
 * promotions.
 */
data class PromotionDiscount(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data = Data()
) {
    /**
     * The payload: the promotions of the page.
     */
    data class Data(@SerializedName("PromotionList") val promotionList: List<Promotion> = emptyList())

    /**
     * One listed promotion: its texts, labels, period, sale page pictures and whether it is a
     * promotion-engine or store-only promotion.
     */
    data class Promotion(
        @SerializedName("PromotionId") val promotionId: Int = 0,
        @SerializedName("Name") val name: String? = null,
        @SerializedName("TopBlockText") val topBlockText: String? = null,
        @SerializedName("PromotionTopLabel") val promotionTopLabel: String? = null,
        @SerializedName("PromotionLabelList") val promotionLabelList: List<String>? = null,
        @SerializedName("StartDateTime") val startDateTime: TorlanixDate = TorlanixDate(null, null, null),
        @SerializedName("EndDateTime") val endDateTime: TorlanixDate = TorlanixDate(null, null, null),
        @SerializedName("ExtraDateTimeText") val extraDateTimeText: String? = null,
        @SerializedName("IsPromotionEngine") val isPromotionEngine: Boolean = false,
        @SerializedName("IsStoreOnlyPromotion") val isStoreOnlyPromotion: Boolean = false,
        @SerializedName("SalePageList") val salePageList: List<SalePage>? = null
    )

    /**
     * A sale page shown on a promotion's card, by its picture.
     */
    data class SalePage(@SerializedName("SalePageImageUrl") val salePageImageUrl: String? = null)
}
