package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * Answer of the API that checks whether the member is in a promotion's member scope, with the
 * member card that matched.
 */
data class PromotionEngineIsMatchedUserScopesReturnCode(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: Data? = null
) {
    /**
     * The member card the member matched with.
     */
    data class Data(@SerializedName("MemberCardId") val memberCardId: Long? = null)
}
