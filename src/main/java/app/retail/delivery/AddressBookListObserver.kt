/*
 * Hides the address book list view when an observed list is empty and shows it otherwise; only
 * emptiness is checked, so items of any type work.
 */
package app.retail.delivery

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class AddressBookListObserver(private val fragment: RetailStoreAddressSelectFragment) : Observer<List<*>> {

    override fun onChanged(value: List<*>) {
        fragment.addressBooksRecyclerView.visibility = if (value.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
