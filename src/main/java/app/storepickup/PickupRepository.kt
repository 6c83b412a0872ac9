package app.storepickup

import app.api.getArrangeableLocationList
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.reactive.awaitFirst

/**
 * Where the retail store pickup list gets its stores from; the list's view model holds one. The
 * stores are the shop's store locations, nearest first when a position is known.
 */
class PickupRepository(val api: Api = Api()) {

    /**
     * The shop's stores, nearest to ([latitude], [longitude]) first when both are given; each is
     * marked as taking retail store orders when [isRetailStoreEnable] is set.
     */
    suspend fun fetchPickupList(latitude: Double?, longitude: Double?, isRetailStoreEnable: Boolean): List<RetailStoreWrapper> =
        api.fetchStores(latitude, longitude).map { it.toRetailStoreWrapper(isRetailStoreEnable) }

    /** The store location calls the pickup list makes. */
    class Api {

        /** The shop's store locations of every area, nearest first when a position is given. */
        suspend fun fetchStores(latitude: Double?, longitude: Double?): List<LocationListDataList> {
            val root = TorlaNixApiClient.apiService.getLocationList(0, latitude, longitude, null).awaitFirst()
            return root.datum?.lists.orEmpty()
        }

        /** The stores of the city [cityName] that can take an arranged pickup. */
        suspend fun fetchArrangeableStores(cityName: String): List<RetailStoreWrapper> =
            getArrangeableLocationList(cityName).body()?.datum?.lists.orEmpty().map { it.toRetailStoreWrapper(true) }

        /** The stores whose name, city or address contains [keyword], ignoring case. */
        suspend fun searchStores(keyword: String): List<RetailStoreWrapper> =
            fetchStores(null, null)
                .filter {
                    listOf(it.name, it.cityName, it.address).any { text -> text?.contains(keyword, ignoreCase = true) == true }
                }
                .map { it.toRetailStoreWrapper(false) }
    }
}

/** The pickup list's row for a store location; an unreadable position becomes 0. */
private fun LocationListDataList.toRetailStoreWrapper(isRetailStoreEnable: Boolean): RetailStoreWrapper =
    RetailStoreWrapper(
        id = id.toInt(),
        latitude = latitude?.toDoubleOrNull() ?: 0.0,
        longitude = longitude?.toDoubleOrNull() ?: 0.0,
        name = name.orEmpty(),
        cityName = cityName.orEmpty(),
        address = address.orEmpty(),
        pickupTime = operationTime.orEmpty(),
        weekdayOpenTime = normalTime.orEmpty(),
        weekendOpenTime = weekendTime.orEmpty(),
        isRetailStoreEnable = isRetailStoreEnable,
    ).apply {
        distance = this@toRetailStoreWrapper.distance?.toInt() ?: 0
    }
