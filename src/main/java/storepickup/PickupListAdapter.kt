/*
 * Keeps its own copy of the view model's store list and swaps in each new list the LiveData emits,
 * redrawing every row. Rows are vertical layouts built in code from three TextViews carrying the
 * pickup item ids. A tap rewrites the selection flag of every store, redraws the list and posts
 * the list to the view model's storeListTitle.
 */
package storepickup

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes2
import app.retail.delivery.PickupStoreViewHolder
import app.storepickup.RetailStorePickupListViewModel
import app.storepickup.StoreListUpdate
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment

/**
 * The pickup stores of the view model's list, one row a store (name, address, pickup time); a
 * tap selects the store and hands the list to the store map.
 */
class PickupListAdapter(
    fragment: RetailStorePickupListFragment,
    private val viewModel: RetailStorePickupListViewModel
) : RecyclerView.Adapter<PickupStoreViewHolder>() {

    /**
     * Seeded from the current value so rows can show before the observer first fires.
     */
    private var items: List<RetailStoreWrapper> = viewModel.storeList.value

    init {
        // With the fragment as lifecycle owner, updates arrive only while it is at least started,
        // and the observer is removed when the fragment is destroyed.
        viewModel.storeList.observe(fragment) { list ->
            items = list
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickupStoreViewHolder {
        val context = parent.context
        // 16 dp in pixels: at density 2.0 this gives 32 px on every side.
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
        val store = items[position]
        holder.nameView.text = store.name
        holder.addressView.text = store.address
        holder.pickupTimeView.text = store.pickupTime
        // Set on every bind so a recycled row does not keep another store's highlight.
        holder.itemView.isSelected = store.isSelected
        holder.itemView.setOnClickListener {
            // Matching by id leaves exactly the tapped store selected and clears all the others,
            // so every row must be redrawn, not just this one.
            items.forEach { it.isSelected = it.id == store.id }
            notifyDataSetChanged()
            // postValue hands the same list objects, wrapped in a StoreListUpdate, to observers on
            // the main thread later.
            viewModel.storeListTitle.postValue(StoreListUpdate(items))
        }
    }
}
