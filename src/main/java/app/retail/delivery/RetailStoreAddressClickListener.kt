/*
 * Handles clicks on the address-select screen's controls. Each listener instance is bound to one
 * action code at construction, and the clicked view itself is not read.
 */
package app.retail.delivery

import android.view.View
import app.nav.AppNavigator
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import com.torlanix.web.AddressBooksWebViewFragment.AddressBookEditType

// action 0: store list popup, 1: add address, 2: current location, other: app settings
internal class RetailStoreAddressClickListener(private val fragment: RetailStoreAddressSelectFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Each click creates a new popup instance, shown under the tag StoreListPopup.
            0 ->
                RetailStoreListPopup()
                    .apply { show(fragment.childFragmentManager, "StoreListPopup") }
            1 ->
                fragment.openAddressBookWebView(AddressBookEditType.Add, null)
            // Both pending flags are set before the settings check, so code reached from that
            // check already sees them.
            2 -> {
                fragment.locationViewModel.pendingLocationUpdate = true
                fragment.locationPending = true
                fragment.checkLocationSettings()
            }
            else ->
                AppNavigator.openAppSettings(fragment.activity, 1002)
        }
    }
}
