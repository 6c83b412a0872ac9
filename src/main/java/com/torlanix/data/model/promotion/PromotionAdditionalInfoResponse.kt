package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/**
 * Answer of the promotion additional info API (CDN): return code and message.
 */
data class PromotionAdditionalInfoResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null
) {
    /** The promotion's additional info: the prompt shown before its page opens. */
    data class Data(@SerializedName("Prompt") val prompt: Prompt? = null)
}
