package app.storepickup

import ui.observer.PopupTimerHelper

/**
 * Like the pickup fetch, a failed search clears the list instead of keeping stale results.
 */
suspend fun RetailStorePickupListViewModel.searchRetailStoreList(keyword: String) {
    try {
        storeList.value.clear()
        storeList.value.addAll(repo.api.searchStores(keyword))
        PopupTimerHelper.start(storeList)
    } catch (e: Exception) {
        storeList.value.clear()
        PopupTimerHelper.start(storeList)
    }
    updateEmptyState()
    resultLiveData.postValue(PickupListResult(isStoreListEmpty()))
}
