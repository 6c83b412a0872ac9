/*
 * Each store becomes a bare TextView built in code with its name and address on two lines, and the
 * row's click goes through a DispatchingClickListener made from this adapter and a StoreWrapper of
 * the row's index and store.
 */
package storelist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import renvetro.DispatchingClickListener
import storedata.StoreWrapper

/**
 * The list of stores, one row each (name and address); a tap hands the row's index and store to
 * [onStoreClick].
 */
class StoreListAdapter(var stores: List<RetailStoreWrapper>) : RecyclerView.Adapter<StoreListAdapter.ViewHolder>() {

    var onStoreClick: ((Int, RetailStoreWrapper) -> Unit)? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = stores.size

    /**
     * No layout is inflated, so the row view and the ViewHolder's textView are the same object.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val store = stores[position]
        holder.textView.text = store.name + "\n" + store.address
        // The index is the position at bind time, so a row's StoreWrapper refers to whatever store
        // sat there when it was last bound.
        holder.itemView.setOnClickListener(DispatchingClickListener(this, StoreWrapper(position, store)))
    }
}
