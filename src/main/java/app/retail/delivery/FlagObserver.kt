package app.retail.delivery

import androidx.lifecycle.Observer
import app.storepickup.AddressBookToggleState
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class FlagObserver(private val fragment: RetailStoreAddressSelectFragment) : Observer<AddressBookToggleState> {

    /**
     * Both branches are empty, so the toggle state never changes the UI here.
     */
    override fun onChanged(value: AddressBookToggleState) {
        if (value.isEnabled) {
            // no UI change when enabled
        } else {
            // no UI change when disabled
        }
    }
}
