package app.storestock

import com.google.gson.annotations.SerializedName

/** The nearby stores' stock of a product as the web API returns it: return code, message and stores. */
data class NearbyStoreStocksResponse(
    @SerializedName("ReturnCode") val code: String = "",
    @SerializedName("Message") val message: String = "",
    @SerializedName("Data") val data: List<StoreStock>? = null,
)
