/*
 * Shows a short toast with the location-request failure message whenever a failure event arrives.
 * The event's contents are not read, so each emitted event yields one toast, using the root view's
 * context.
 */
package app.retail.delivery

import android.widget.Toast
import androidx.lifecycle.Observer
import app.dispatch.StringRes2
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import selectstore.LocationFailureEvent

internal class LocationFailureObserver(private val fragment: RetailStoreAddressSelectFragment) : Observer<LocationFailureEvent> {
    override fun onChanged(value: LocationFailureEvent) {
        Toast.makeText(
            fragment.rootView.context,
            fragment.getString(StringRes2.retail_store_delivery_request_location_failed),
            Toast.LENGTH_SHORT
        ).show()
    }
}
