package ge

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes2
import app.dispatch.StringRes2
import app.retail.delivery.ShowErrorToast
import app.retail.delivery.ShowPopupLoading
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup

/**
 * One observer type for every stream of the delivery store list popup; the stream number picks
 * what it does: 0 loading, 1 error toast, 2 the store list, 3 the picked store handed on to the
 * address book (loading ends), 4 the address book updated after the switch (closes the popup).
 */
class RetailStoreObserver(private val popup: RetailStoreListPopup, private val stream: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val view = popup.view ?: return
        when (stream) {
            0 -> showLoading(view, (value as? ShowPopupLoading)?.shouldShow == true)
            1 -> {
                val message = (value as? ShowErrorToast)?.message
                    ?.takeIf { it.isNotEmpty() }
                    ?: view.context.getString(StringRes2.retail_store_list_error)
                Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val adapter = view.findViewById<RecyclerView>(IdRes2.retail_store_list_recyclerview)
                    ?.adapter as? RetailStoreListAdapter ?: return
                @Suppress("UNCHECKED_CAST")
                adapter.showStores((value as? List<RetailStoreListItem>).orEmpty())
            }
            3 -> showLoading(view, false)
            else -> {
                showLoading(view, false)
                popup.dismiss()
            }
        }
    }

    private fun showLoading(view: View, show: Boolean) {
        view.findViewById<View>(IdRes2.retail_store_list_progress)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }
}
