package app.ixdabex.coroutines

import app.api.WebApiClient
import app.api3.ApiResultCode
import app.cms.AppConfig
import app.storestock.StoreStock
import com.torlanix.data.model.px.AvailableLocationReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.reactive.awaitFirst

/**
 * Where the nearby store stocks popup gets its data: the product's stock at the nearby stores, and
 * the switch of the member's retail store.
 */
class NearbyStoreStocksRepository {

    /**
     * The stock of the product [salePageId] at the nearby stores, in the server's order; null when
     * the server refused the request.
     */
    suspend fun fetchNearbyStocks(salePageId: Int): MutableList<StoreStock>? {
        val response = WebApiClient.webApiService.getNearByRetailStoreStocks(AppConfig.getShopId(), salePageId)
        val body = response.body()
        if (!response.isSuccessful || body == null || ApiResultCode.from(body.code) !== ApiResultCode.API0001) {
            return null
        }
        return body.data.orEmpty().toMutableList()
    }

    /**
     * Asks the server to arrange the member's retail store at [address] in [region] (null for
     * none) to the store [storeId]; with [repeatSaveCartData] the cart is saved again for the new
     * store. A missing return code counts as Unknown.
     */
    suspend fun switchStore(address: String, storeId: Int, region: String?, repeatSaveCartData: Boolean): StoreSwitchResult {
        val location = TorlaNixApiClient.instance.apiService
            .arrangeAvailableLocation(AppConfig.getMemberId(), region, AppConfig.getShopId(), repeatSaveCartData)
            .awaitFirst()
        return StoreSwitchResult(location.returnCode ?: AvailableLocationReturnCode.Unknown, address, storeId)
    }

    /** The answer to a store switch: the server's [returnCode], for the store [storeId] at [address]. */
    data class StoreSwitchResult(val returnCode: AvailableLocationReturnCode, val address: String, val storeId: Int)
}
