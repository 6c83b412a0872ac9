package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * Answer of the API that lists the cart products matching a promotion-engine promotion.
 */
data class PromotionEngineMatchedCartSalePageListReturnCode(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: List<PromotionEngineCalculateSalePage>? = null
)
