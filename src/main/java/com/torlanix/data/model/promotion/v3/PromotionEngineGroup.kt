package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A tab of a promotion-engine promotion's product list: its tag id, title and colour.
 */
data class PromotionEngineGroup(
    @SerializedName("TagId") val tagId: String,
    @SerializedName("Title") val title: String,
    @SerializedName("ColorCode") val colorCode: String
) : Serializable
