package app.retail.delivery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import g2.LiveDataSource

/**
 * Exposes the selectable address rows as read-only LiveData; writers go through
 * addressSelectState.
 */
class AddressSelectViewModel(application: Application) : AndroidViewModel(application) {
    val addressSelectState = LiveDataSource<List<DeliveryListItem<*>>>()
    val addressSelectLiveData: LiveData<List<DeliveryListItem<*>>> = addressSelectState

    /** The address suggestions shown under the address field; cleared when the field loses focus. */
    val autoFillList: MutableLiveData<List<DeliveryListItem<*>>>
        get() = addressSelectState

    /** Fired, with no content, when the member taps a suggested address. */
    val addressClickEvent: MutableLiveData<Unit> = MutableLiveData()

    /** The address book entry the member picked in the address list. */
    val selectAddressEvent: Lazy<MutableLiveData<SelectAddressBook>> = lazy { MutableLiveData<SelectAddressBook>() }
}
