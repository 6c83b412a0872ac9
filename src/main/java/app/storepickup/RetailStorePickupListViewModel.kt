package app.storepickup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.EventLiveData
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import ui.observer.ObservableValue

/**
 * storeList is mutated in place, so observers see changes only after PopupTimerHelper.start is
 * called on it.
 */
class RetailStorePickupListViewModel(val repo: PickupRepository = PickupRepository()) : ViewModel() {

    val storeListTitle: MutableLiveData<StoreListUpdate> by lazy { MutableLiveData<StoreListUpdate>() }
    val resultLiveData: EventLiveData<PickupListResult> by lazy { EventLiveData<PickupListResult>() }
    val emptyStateLiveData: EventLiveData<EmptyStateResult> by lazy { EventLiveData<EmptyStateResult>() }

    val loadingState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val errorState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val storeList = ObservableValue(mutableListOf<RetailStoreWrapper>())
    val searchResultList = ObservableValue(mutableListOf<RetailStoreWrapper>())

    /**
     * The flag posted is true when stores exist, the inverse of isStoreListEmpty.
     */
    fun updateEmptyState() {
        emptyStateLiveData.postValue(EmptyStateResult(!isStoreListEmpty()))
    }

    fun isStoreListEmpty() = storeList.value.isEmpty()
}
