package app.retail.delivery

import app.log.Logger
import app.storepickup.PickupRepository
import ge.RetailStoreListItem

/**
 * Loads the stores that can serve [address] with the shipping type [deliveryMethod] into the
 * store list popup: for pickup every store of the shop, for delivery the stores in the address's
 * city (every store when none is). A failed load is shown as an error toast.
 */
class FetchDeliveryStoresCoroutine(
    private val logErrors: Boolean,
    private val repo: RetailStoreDeliveryRepoViewModel,
    private val address: String,
    private val deliveryMethod: String,
    private val api: PickupRepository.Api = PickupRepository.Api()
) {
    suspend fun run() {
        try {
            repo.loadingState.value.postValue(ShowPopupLoading(true))
            val stores = api.fetchStores(null, null)
            val inCity = stores.filter { store ->
                val city = store.cityName.orEmpty()
                city.isNotEmpty() && address.contains(city)
            }
            val served = if (deliveryMethod == PICKUP || inCity.isEmpty()) stores else inCity
            repo.dialogState.value.postValue(
                served.map { RetailStoreListItem(it.id.toInt(), it.name.orEmpty(), it.address.orEmpty(), false) }
            )
        } catch (error: Throwable) {
            if (logErrors) Logger.log(error)
            repo.errorState.value.postValue(ShowErrorToast(""))
        } finally {
            repo.loadingState.value.postValue(ShowPopupLoading(false))
        }
    }

    companion object {
        private const val PICKUP = "RetailStorePickup"
    }
}
