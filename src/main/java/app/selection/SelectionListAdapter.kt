/*
 * Shows each item as a padded text row and gives each row its own click listener.
 * onCreateViewHolder builds the row view in code, with no layout file. onBindViewHolder fills in
 * the text from whichever item type sits at the position, then picks the listener form by the view
 * model's class.
 */
package app.selection

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.cms.view.MultiClickListener
import app.lambda.PickupStoreClickMarker
import app.lambda.StoreSelectClickMarker
import app.retail.delivery.AddressSelectViewModel
import app.retail.repo.AddressBookWrapper
import app.storepickup.RetailStorePickupListViewModel
import app.storeselect.RetailStoreSelectViewModel
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * A list of selectable rows, address book entries or retail stores; a tap reports the row to
 * [viewModel] (an [AddressSelectViewModel], a [RetailStorePickupListViewModel] or a
 * [RetailStoreSelectViewModel]) through [MultiClickListener].
 */
class SelectionListAdapter(
    val viewModel: ViewModel,
    val items: List<Any>
) : RecyclerView.Adapter<SelectionListAdapter.RowViewHolder>() {

    class RowViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val context = parent.context
        // Turns 16 dp into pixels: at density 2.0 that is 32 px on every side; toInt truncates, so
        // density 1.33 gives 21.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val textView = TextView(context).apply {
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return RowViewHolder(textView)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is AddressBookWrapper -> holder.textView.text = item.address
            is RetailStoreWrapper -> {
                holder.textView.text = item.name
                // Only store rows set the selected state.
                holder.textView.isSelected = item.isSelected
            }
        }
        // The listener keeps the position it was bound with. Pickup and store-select view models
        // add a marker object as a third argument; any other view model, such as the address one,
        // uses the two-argument form.
        val listener = when (viewModel) {
            is RetailStorePickupListViewModel -> MultiClickListener(this, position, PickupStoreClickMarker)
            is RetailStoreSelectViewModel -> MultiClickListener(this, position, StoreSelectClickMarker)
            else -> MultiClickListener(this, position)
        }
        // This runs on every bind and replaces the listener the recycled view held, so a tap
        // reports the row's current position.
        holder.textView.setOnClickListener(listener)
    }
}
