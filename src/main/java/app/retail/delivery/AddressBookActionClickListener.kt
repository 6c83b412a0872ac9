/*
 * Handles a dialog button press for one address book. The action fixed at construction picks the
 * branch, not the pressed button index: either the fragment's web view opens in edit mode for this
 * id, or removal starts in a coroutine.
 */
package app.retail.delivery

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.common.util.CoroutineLauncher
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.web.AddressBooksWebViewFragment.AddressBookEditType

// action 0 edits the address book, any other value removes it
internal class AddressBookActionClickListener(
    private val fragment: RetailStoreAddressSelectFragment,
    private val addressBookId: Long,
    private val action: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 ->
                fragment.openAddressBookWebView(AddressBookEditType.Edit, addressBookId)
            else -> {
                // The view model is read once, so the same instance supplies both the coroutine
                // scope and the removal target.
                val addressViewModel = fragment.addressViewModel
                // Remove the address book within the view model's scope
                CoroutineLauncher.launch(
                    addressViewModel.viewModelScope,
                    { RemoveAddressBookCoroutine(true, addressViewModel, addressBookId).run() }
                )
            }
        }
    }
}
