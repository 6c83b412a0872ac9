package com.torlanix.data.model.garvinor

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The web API's answer to "how much is in the member's cart for this service type": the return
 * code, the server's message and the amount.
 */
data class CurrentShoppingPrice(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null
) {
    data class Data(
        @SerializedName("Price") val price: BigDecimal? = null
    )
}
