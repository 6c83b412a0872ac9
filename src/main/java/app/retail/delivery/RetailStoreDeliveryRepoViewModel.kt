/*
 * Holds the delivery screen's shared state and starts its address book work. Most observable
 * states are Lazy values read through value, and the two getters return the address book and store
 * list states that way. Address changes funnel into addAddressBook, which launches
 * ConfirmAddressCoroutine on viewModelScope; updateAddress and SwitchDeliveryStoreCoroutine both
 * reach it, the latter passing a store id as the address id.
 */
package app.retail.delivery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CoroutineLauncher
import g2.LiveDataSource
import app.retail.repo.AddressBookRepository
import app.retail.repo.SelectState
import ui.observer.ObservableValue
import app.retail.repo.AddressBookWrapper

/**
 * repo defaults to a fresh AddressBookRepository, which is what ViewModelFactory gets since it
 * passes only the application.
 */
class RetailStoreDeliveryRepoViewModel(application: Application, val repo: AddressBookRepository = AddressBookRepository()) : AndroidViewModel(application) {
    val tag: String? = RetailStoreDeliveryRepoViewModel::class.java.simpleName

    val storeListState: Lazy<LiveDataSource<Any>> = CoroutineLauncher.createLazy { LiveDataSource<Any>() }
    val addressBookState: Lazy<LiveDataSource<List<AddressBookWrapper>>> = CoroutineLauncher.createLazy { LiveDataSource<List<AddressBookWrapper>>() }
    val pickupListState: Lazy<LiveDataSource<Any>> = CoroutineLauncher.createLazy { LiveDataSource<Any>() }
    val deliveryStoreState: Lazy<LiveDataSource<Any>> = CoroutineLauncher.createLazy { LiveDataSource<Any>() }
    val removeResultState: Lazy<LiveDataSource<ShowErrorToast>> = CoroutineLauncher.createLazy { LiveDataSource<ShowErrorToast>() }
    val switchResultState: Lazy<LiveDataSource<Any>> = CoroutineLauncher.createLazy { LiveDataSource<Any>() }
    val removeSuccessState: Lazy<MutableLiveData<RemoveAddressBookSuccess>> = CoroutineLauncher.createLazy { MutableLiveData<RemoveAddressBookSuccess>() }
    /**
     * Starts at a default SelectState and is exposed only as the read-only selectState.
     */
    private val mutableSelectState = LiveDataSource(SelectState())
    val selectState: LiveData<SelectState> = mutableSelectState

    /**
     * Starts as an empty list; GetAddressBooksCoroutine replaces it with the repository's address
     * books when the fetch succeeds.
     */
    val addressBooks: ObservableValue<List<AddressBookWrapper>> = ObservableValue(ArrayList())

    val loadingState: Lazy<LiveDataSource<Any>> = CoroutineLauncher.createLazy { LiveDataSource<Any>() }
    val errorState: Lazy<LiveDataSource<Any>> = CoroutineLauncher.createLazy { LiveDataSource<Any>() }

    val dialogState: Lazy<LiveDataSource<Any>> = CoroutineLauncher.createLazy { LiveDataSource<Any>() }

    val selectedStoreState: Lazy<LiveDataSource<Any>> = CoroutineLauncher.createLazy { LiveDataSource<Any>() }

    /** Fired, with no content, when the member asks to search stores for the typed address. */
    val searchEvent: MutableLiveData<Any> = MutableLiveData()

    fun getAddressBookState(): LiveDataSource<List<AddressBookWrapper>> {
        return addressBookState.value
    }

    fun getStoreListState(): LiveDataSource<Any> {
        return storeListState.value
    }

    fun addAddressBook(address: String, userId: Long? = null, addressId: Int? = null) {
        // ConfirmAddressCoroutine receives addressId before userId, the reverse of this method's
        // parameter order.
        CoroutineLauncher.launch(viewModelScope, ConfirmAddressCoroutine(this, address, addressId, userId))
    }

    /** The member confirmed [address] as the delivery address: it is added to the address book. */
    fun updateAddress(address: String) {
        // Passes only the address, so userId and addressId stay null.
        addAddressBook(address)
    }

    /** Loads the stores that can serve [address] with the shipping type [deliveryMethod] into [dialogState]. */
    fun fetchDeliveryStores(address: String, deliveryMethod: String) {
        // The coroutine is built with logErrors set to true, so its failures are logged.
        CoroutineLauncher.launch(viewModelScope) { FetchDeliveryStoresCoroutine(true, this@RetailStoreDeliveryRepoViewModel, address, deliveryMethod).run() }
    }

    /** Switches the delivery of [address] to the store [storeId]. */
    fun switchDeliveryStore(address: String, storeId: Int) {
        // The coroutine later calls addAddressBook with storeId as the addressId.
        CoroutineLauncher.launch(viewModelScope) { SwitchDeliveryStoreCoroutine(true, this@RetailStoreDeliveryRepoViewModel, address, storeId).run() }
    }

}
