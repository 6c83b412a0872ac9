package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * Answer of the switch that says whether e-coupon points are refunded: code, message and the switch.
 */
data class RefundCyteRoExPointToggleResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Boolean? = null
)
