package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

/**
 * Answer of sending a trade order: return code, message and the order data the server gives back.
 */
data class SendTradeOrderResult(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: String?
)
