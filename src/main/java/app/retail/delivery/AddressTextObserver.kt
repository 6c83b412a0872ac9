/*
 * When a SelectAddressBook value arrives, writes its address into the fragment's address field and
 * then records that address with its id in the fragment's address view model.
 */
package app.retail.delivery

import address.AddressSelectData
import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class AddressTextObserver(private val fragment: RetailStoreAddressSelectFragment) :
    Observer<SelectAddressBook> {
    override fun onChanged(t: SelectAddressBook) {
        val data: AddressSelectData = t.wrapper
        this.fragment.addressEditText.setText(data.address)
        this.fragment.getAddressViewModel().addAddressBook(data.address, addressId = data.addressId)
    }
}
