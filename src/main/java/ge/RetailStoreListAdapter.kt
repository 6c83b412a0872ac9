package ge

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes2
import app.settings.AppSettings

/**
 * Rows of the delivery store list popup: each store's name and address, the selected one in bold.
 * Tapping a row hands its store id to [listener].
 */
class RetailStoreListAdapter(private val settings: AppSettings) :
    RecyclerView.Adapter<RetailStoreListAdapter.ViewHolder>() {

    var listener: ((Int) -> Unit)? = null

    /** The rows shown. */
    var items: List<RetailStoreListItem> = emptyList()
        private set

    class ViewHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
        val name = TextView(layout.context).apply { id = IdRes2.retail_store_list_item_name }
        val address = TextView(layout.context).apply { id = IdRes2.retail_store_list_item_address }

        init {
            layout.orientation = LinearLayout.VERTICAL
            layout.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layout.addView(name)
            layout.addView(address)
        }
    }

    /** Shows [newItems] in place of the rows shown so far. */
    fun submitItems(newItems: List<RetailStoreListItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Shows the stores of a new list; the member's current store (from the settings) is the
     * selected one.
     */
    fun showStores(stores: List<RetailStoreListItem>) {
        val currentStoreId = settings.getRetailStoreId()
        stores.forEach { it.selected = it.id == currentStoreId }
        submitItems(stores)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LinearLayout(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.name.setTypeface(null, if (item.selected) Typeface.BOLD else Typeface.NORMAL)
        holder.address.text = item.address
        holder.layout.isSelected = item.selected
        holder.layout.setOnClickListener { listener?.invoke(item.id) }
    }
}
