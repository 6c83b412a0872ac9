package app.storeselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of a retail store select list: the list posted after each pick. */
class RetailStoreSelectViewModel : ViewModel() {
    val storeListEvent: Lazy<MutableLiveData<RetailStoreListUpdate>> = lazy { MutableLiveData<RetailStoreListUpdate>() }
}
