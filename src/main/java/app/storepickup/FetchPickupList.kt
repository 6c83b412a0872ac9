/*
 * Fills storeList with pickup stores near the given coordinates, or empties it on any failure; it
 * then restarts PopupTimerHelper and posts empty-state and result events.
 */
package app.storepickup

import ui.observer.PopupTimerHelper

suspend fun RetailStorePickupListViewModel.fetchRetailStorePickupList(latitude: Double?, longitude: Double?) {
    try {
        val stores = repo.fetchPickupList(latitude, longitude, true)
        storeList.value.clear()
        storeList.value.addAll(stores)
        PopupTimerHelper.start(storeList)
    } catch (e: Exception) {
        storeList.value.clear()
        PopupTimerHelper.start(storeList)
    }
    updateEmptyState()
    resultLiveData.postValue(PickupListResult(isStoreListEmpty()))
}
