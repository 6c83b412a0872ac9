/*
 * Builds each store row in code as a vertical layout of three text views with IdRes2 ids, wrapped
 * in PickupStoreViewHolder. The rows are filled from a list of stores copied from the view model
 * when the adapter is made. Binding sets a row's texts and selected state, and gives it a click
 * listener holding this adapter and the row's position.
 */
package app.storepickup

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cms.view.MultiClickListener
import app.dispatch.IdRes2
import app.retail.delivery.PickupStoreViewHolder
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * The pickup stores of [viewModel]'s list, one row a store (name, address, pickup time); a tap
 * posts the list with only that store selected to [viewModel].
 */
class RetailStorePickupAdapter(val viewModel: RetailStorePickupListViewModel) :
    RecyclerView.Adapter<PickupStoreViewHolder>() {

    /** A row of one store. */
    data class StoreItem(val store: RetailStoreWrapper)

    /**
     * This copy is taken once, so later changes to storeList reach the rows only through a new
     * adapter.
     */
    val items: List<StoreItem> = viewModel.storeList.value.map { StoreItem(it) }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickupStoreViewHolder {
        val context = parent.context
        // 16 dp in pixels, truncated; at density 2.0 this is 32 px on each side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(TextView(context).apply { id = IdRes2.retail_store_pickup_item_name })
            addView(TextView(context).apply { id = IdRes2.retail_store_pickup_item_address })
            addView(TextView(context).apply { id = IdRes2.retail_store_pickup_item_pickup_time })
        }
        return PickupStoreViewHolder(row)
    }

    override fun onBindViewHolder(holder: PickupStoreViewHolder, position: Int) {
        val store = items[position].store
        holder.nameView.text = store.name
        holder.addressView.text = store.address
        holder.pickupTimeView.text = store.pickupTime
        // Marks the row of the picked store as selected each time it is bound.
        holder.itemView.isSelected = store.isSelected
        // Each bind sets a new listener, so a reused row reports its current position rather than
        // the one it showed before.
        holder.itemView.setOnClickListener(MultiClickListener(this, position))
    }
}
