/*
 * Posts each received location into the view model's location LiveData via postValue.
 */
package selectstore

import app.common.LatLng2
import app.common.LatLngCallback

class LocationUpdateListener(
    private val viewModel: StoreLocationViewModel
) : LatLngCallback {
    override fun onLatLng(location: LatLng2) {
        viewModel.getLocationState().postValue(location)
    }
}
