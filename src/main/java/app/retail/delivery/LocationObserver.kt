/*
 * Turns an observed location into address text. A non-null value first stops the view model's
 * location updates and loading state. Then, if a geocoder exists, one address is looked up in the
 * background and handled back on the root view's thread. There, the cleaned first address line
 * fills the address field, while a missing result, empty text or any exception clears the location
 * view model's cache.
 */
package app.retail.delivery

import android.location.Geocoder
import androidx.lifecycle.Observer
import app.common.LatLng2
import app.util2.StringUtils
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class LocationObserver(private val fragment: RetailStoreAddressSelectFragment) : Observer<LatLng2?> {

    override fun onChanged(value: LatLng2?) {
        value?.let { latLng ->
            fragment.locationViewModel.let { vm ->
                vm.locationManager.stopLocationUpdates()
                vm.setLoading(false)
                vm.stopLocationUpdates()
            }

            // Without a geocoder, updates are still stopped but the address field is left
            // unchanged.
            if (Geocoder.isPresent()) {
                val context = fragment.rootView.context
                // Geocoder.getFromLocation blocks, so it runs on a separate thread, and any lookup
                // exception becomes a null result.
                Thread {
                    val address = try {
                        Geocoder(context).getFromLocation(latLng.latitude, latLng.longitude, 1)
                    } catch (e: Exception) {
                        null
                    }
                    // Posting to rootView moves the view and view-model updates onto the thread
                    // that owns the view.
                    fragment.rootView.post {
                try {
                    if (address == null || address.isEmpty()) {
                        fragment.locationViewModel.clearCache()
                    } else {
                        // Strip postal code and country name from the first address line
                        val addressString = address[0].getAddressLine(0)
                            ?.let { addressLine ->
                                StringUtils.replace(
                                    addressLine,
                                    address[0].postalCode,
                                    "",
                                    false,
                                    4
                                )
                            }
                            ?.let { postalCode ->
                                StringUtils.replace(
                                    postalCode,
                                    address[0].countryName,
                                    "",
                                    false,
                                    4
                                )
                            }

                        if (addressString.isNullOrEmpty()) {
                            fragment.locationViewModel.clearCache()
                        } else {
                            fragment.addressEditText.setText(addressString)
                        }
                    }
                } catch (e: Exception) {
                    fragment.locationViewModel.clearCache()
                }
                    }
                }.start()
            }
        }
    }
}
