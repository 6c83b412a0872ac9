/*
 * Shows or hides the progress bar from each ShowProgressBar value, using GONE so the hidden bar
 * takes no layout space.
 */
package app.retail.delivery

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class ProgressBarObserver(private val fragment: RetailStoreAddressSelectFragment) : Observer<ShowProgressBar> {

    override fun onChanged(value: ShowProgressBar) {
        fragment.progressBar.visibility = if (value.shouldShow) View.VISIBLE else View.GONE
    }
}
