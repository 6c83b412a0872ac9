/*
 * Fills storeList with the stores matching keyword, or empties it on any failure; it then starts
 * PopupTimerHelper and posts empty-state and result events.
 */
package app.storepickup

import ui.observer.PopupTimerHelper

suspend fun RetailStorePickupListViewModel.searchRetailStoreList(keyword: String) {
    try {
        val stores = repo.api.searchStores(keyword)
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
