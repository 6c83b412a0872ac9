package app.storepickup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MemberRetailStoreFetcher
import app.common.LatLng2
import app.dispatch.AppContextHolder
import app.retail.RetailStoreShippingData
import com.torlanix.px.PxStoreConfig
import shipping.ShippingType
import app.livedata.EventLiveData
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import kotlinx.coroutines.launch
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

    /** Whether the address book entry is to be offered; posted when the member asks for it. */
    val addressBookToggleEvent: MutableLiveData<AddressBookToggleState> by lazy { MutableLiveData<AddressBookToggleState>() }

    val storeList = ObservableValue(mutableListOf<RetailStoreWrapper>())
    val searchResultList = ObservableValue(mutableListOf<RetailStoreWrapper>())

    /**
     * The flag posted is true when stores exist, the inverse of isStoreListEmpty.
     */
    fun updateEmptyState() {
        emptyStateLiveData.postValue(EmptyStateResult(!isStoreListEmpty()))
    }

    fun isStoreListEmpty() = storeList.value.isEmpty()

    /**
     * Loads the pickup stores: those matching [keyword] when one is given, else every store,
     * nearest to [latLng] first when it is known.
     */
    fun fetchStoreResults(latLng: LatLng2?, keyword: String?) {
        loadingState.value = true
        viewModelScope.launch {
            if (keyword.isNullOrEmpty()) {
                fetchRetailStorePickupList(latLng?.latitude, latLng?.longitude)
            } else {
                searchRetailStoreList(keyword)
            }
            loadingState.value = false
        }
    }

    /**
     * The member picks [store] for pickup: the shop keeps it as the member's store, the cart's
     * store settings follow and [onConfirmed] runs; a refusal sets [errorState].
     */
    fun confirmStore(store: RetailStoreWrapper, onConfirmed: () -> Unit) {
        viewModelScope.launch {
            val root = try {
                MemberRetailStoreFetcher().fetch(store.id).body()
            } catch (e: Exception) {
                null
            }
            if (root?.returnCode == "API0001") {
                PxStoreConfig(AppContextHolder.appContext).save(
                    RetailStoreShippingData(store.id, store.name, store.address, store.address, ShippingType.RetailStorePickup.name, true, false)
                )
                onConfirmed()
            } else {
                errorState.value = true
            }
        }
    }

    /** Loads the pickup stores matching [text]. */
    fun searchStoreResults(text: String) {
        fetchStoreResults(null, text)
    }
}
