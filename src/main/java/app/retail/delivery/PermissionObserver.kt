/*
 * Requests the observed permission names through the fragment's permission helper, spreading the
 * array into separate arguments, with a callback bound to the fragment; a null value requests
 * nothing.
 */
package app.retail.delivery

import androidx.lifecycle.Observer
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class PermissionObserver(private val fragment: RetailStoreAddressSelectFragment) : Observer<Array<String>?> {

    override fun onChanged(value: Array<String>?) {
        value?.let {
            (fragment.permissionHelper.value as PermissionHelper).requestPermissions(
                fragment.requireActivity(),
                PermissionCallback(fragment),
                *it
            )
        }
    }
}
