package com.torlanix.data.model.shopapp

import com.google.gson.annotations.SerializedName

/**
 * Answer of the API that reads one shop static setting by group name and key.
 */
data class ShopStaticSettingByGroupNameKeyResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: Data? = null
) {
    /**
     * The setting's value, as text.
     */
    data class Data(@SerializedName("Value") val value: String? = null)
}
