package com.torlanix.data.model.shopintroduction

import com.google.gson.annotations.SerializedName

/**
 * The shop information page as the CDN API returns it: the shop's introduction and its shopping
 * notice (HTML).
 */
data class ShopInformation(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null
) {
    data class Data(
        @SerializedName("ShopIntroduce") val shopIntroduce: ShopIntroduceData? = null,
        @SerializedName("ShoppingNotice") val shoppingNotice: String? = null
    )
}
