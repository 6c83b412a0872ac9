package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/**
 * Answer of the shop's promotion tab list API: return code, message and the extra tabs the
 * promotion list shows.
 */
data class PromotionTabListResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null
) {
    /**
     * The payload: the tabs, in display order.
     */
    data class Data(@SerializedName("TabList") val tabList: List<PromotionTab>? = null)
}
