package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * Answer of the promotion-engine product list API: return code, message and the products of one
 * tab.
 */
data class PromotionEngineSalePageList(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String = "",
    @SerializedName("Data") val data: Data = Data()
) {
    /**
     * The products of the requested tab.
     */
    data class Data(
        @SerializedName("SalePageList") val salePageList: List<SalePage> = emptyList()
    )
}
