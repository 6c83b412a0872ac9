package app.retail.delivery

import com.torlanix.base.helper.PermissionHelper
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import permission.LocationPermission

/**
 * The location permission answer for the delivery address page: once granted, the location
 * settings are checked so the current location can be asked for.
 */
internal class PermissionCallback(private val fragment: RetailStoreAddressSelectFragment) : PermissionHelper.PermissionCallback {

    override fun onPermissionGranted(permission: LocationPermission) {
        fragment.checkLocationSettings()
    }
}
