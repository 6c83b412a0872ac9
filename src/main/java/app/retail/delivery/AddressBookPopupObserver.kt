/*
 * Shows a dialog each time a ShowAddressBookPopup value arrives, offering cancel, edit and remove
 * for the address book entry with the emitted id. Edit and remove share
 * AddressBookActionClickListener, bound to the fragment and that id and told apart by an action
 * code. Cancel uses the shared CancelDialogClickListener.
 */
package app.retail.delivery

import android.app.AlertDialog
import androidx.lifecycle.Observer
import app.dispatch.StringRes2
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class AddressBookPopupObserver(private val fragment: RetailStoreAddressSelectFragment) :
    Observer<ShowAddressBookPopup> {
    override fun onChanged(t: ShowAddressBookPopup) {
        val addressBookId = t.id
        val title: String =
            this.fragment.resources.getString(StringRes2.sidebar_location_book)
        AlertDialog.Builder(this.fragment.context).setTitle(title)
            .setMessage(
                this.fragment.resources.getString(
                    StringRes2.retail_store_delivery_address_book_popup_message
                )
            )
            .setNeutralButton(
                this.fragment.resources.getString(StringRes2.cancel),
                CancelDialogClickListener
            )
            .setNegativeButton(
                this.fragment.resources.getString(StringRes2.retail_store_delivery_address_book_popup_edit),
                AddressBookActionClickListener(this.fragment, addressBookId, 0)
            )
            .setPositiveButton(
                this.fragment.resources.getString(StringRes2.retail_store_delivery_address_book_popup_remove),
                AddressBookActionClickListener(this.fragment, addressBookId, 1)
            ).setCancelable(true).show()
    }

}
