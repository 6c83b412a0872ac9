/*
 * Swaps the location loading indicator and the GPS button so exactly one is visible: the indicator
 * while loading, the button otherwise.
 */
package app.retail.delivery

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class LocationLoadingObserver(private val fragment: RetailStoreAddressSelectFragment) : Observer<Boolean> {

    override fun onChanged(isLoading: Boolean) {
        fragment.locationRequestLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        fragment.gpsBtn.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
