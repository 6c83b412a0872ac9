/*
 * Receives address book results for the address-select fragment; onChanged returns without reading
 * the value.
 */
package app.retail.delivery

import androidx.lifecycle.Observer
import app.storepickup.AddressBookResult
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class ResultObserver(private val fragment: RetailStoreAddressSelectFragment) : Observer<AddressBookResult> {

    override fun onChanged(value: AddressBookResult) {
        // no UI update for this result
    }
}
