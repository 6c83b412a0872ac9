package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/**
 * An extra tab of the promotion list: its kind and the text it shows.
 */
data class PromotionTab(
    @SerializedName("Type") val type: PromotionTabType? = null,
    @SerializedName("Text") val text: String = ""
)
