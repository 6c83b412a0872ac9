package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * Answer of the promotion-engine detail API: return code, server message and the promotion.
 */
data class PromotionEngineDetail(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: PromotionEngineDetailData? = null
)
