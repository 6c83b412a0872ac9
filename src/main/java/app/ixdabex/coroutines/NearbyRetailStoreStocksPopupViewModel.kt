package app.ixdabex.coroutines

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.AppSettings
import app.storestock.StoreStock
import com.torlanix.data.model.px.AvailableLocationReturnCode
import kotlinx.coroutines.launch

/**
 * State of the nearby store stocks popup: the product's stock at the nearby stores, the loading
 * and error events of the fetch, and the switch of the member's store to one of them.
 */
class NearbyRetailStoreStocksPopupViewModel(
    val repository: NearbyStoreStocksRepository = NearbyStoreStocksRepository()
) : ViewModel() {

    val loading = MutableLiveData<LoadingState>()
    val stocks = MutableLiveData<StoreStocksState>()
    val errorEvent = MutableLiveData<Any>()

    /** Fired when the member's own store is not among the stores with the product. */
    val noStockEvent = MutableLiveData<Any>()

    /** Fired when no nearby store was found at all. */
    val noStoreEvent = MutableLiveData<Any>()

    val switchEvent = MutableLiveData<StoreSwitchedState>()

    /** The cover behind the progress bar: shown while loading. */
    val backgroundVisibility: LiveData<Int> = Transformations.map(loading) { visibleIf(it.isLoading) }

    val progressVisibility: LiveData<Int> = Transformations.map(loading) { visibleIf(it.isLoading) }

    val nearbyStoreStocks: LiveData<List<StoreStock>> = Transformations.map(stocks) { it.stocks }

    /** Shown when no store was found, hidden once a list arrives. */
    val emptyViewVisibility: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(noStoreEvent) { value = View.VISIBLE }
        addSource(stocks) { value = View.GONE }
    }

    /** The member's own store row: shown with a list, hidden when that store has no stock. */
    val currentStoreVisibility: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(stocks) { value = View.VISIBLE }
        addSource(noStockEvent) { value = View.GONE }
    }

    /** The notice that the member's own store cannot supply the product: shown when it has no stock. */
    val retailStoreCloseVisibility: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(stocks) { value = View.GONE }
        addSource(noStockEvent) { value = View.VISIBLE }
    }

    /**
     * Loads the stock of the product [salePageId] at the stores near the member's store
     * [retailStoreId]; errors are logged when [notifyErrors] is set.
     */
    fun fetchNearbyStoreStocks(retailStoreId: Int, salePageId: Int, notifyErrors: Boolean) {
        viewModelScope.launch {
            FetchNearbyStoreStocksCoroutine(notifyErrors, this@NearbyRetailStoreStocksPopupViewModel, salePageId, retailStoreId).fetch()
        }
    }

    /**
     * Switches the member's store at [address] to the store [storeId], the row [position] of the
     * list; the switch is kept in [settings].
     */
    fun switchStore(address: String, storeId: Int, settings: AppSettings, position: Int) {
        viewModelScope.launch {
            SwitchStoreCoroutine(true, this@NearbyRetailStoreStocksPopupViewModel, address, storeId, settings, position).switchStore()
        }
    }

    /**
     * Keeps a successful switch in [settings]: the new store's id and name (from the list shown)
     * and the delivery [address]. A failed switch changes nothing.
     */
    fun applyStoreSwitch(address: String, result: NearbyStoreStocksRepository.StoreSwitchResult, settings: AppSettings) {
        if (result.returnCode != AvailableLocationReturnCode.Success &&
            result.returnCode != AvailableLocationReturnCode.SuccessWithStoreChanged
        ) {
            return
        }
        val storeName = stocks.value?.stocks?.firstOrNull { it.storeId == result.storeId }?.storeName
        settings.prefs.edit()
            .putInt(AppSettings.KEY_RETAIL_STORE_ID, result.storeId)
            .putString(AppSettings.KEY_RETAIL_STORE_NAME, storeName ?: settings.getRetailStoreName())
            .putString(AppSettings.KEY_DELIVERY_ADDRESS, address)
            .apply()
    }

    private fun visibleIf(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}
