/*
 * Each picker row is a bare TextView showing the store's name; its enabled state follows the
 * wrapper's isDisabled flag, and its click goes through a DispatchingClickListener built from the
 * wrapper and this adapter.
 */
package storepicker

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import renvetro.DispatchingClickListener
import storedata.StoreItemWrapper

/**
 * The store picker's rows; a tap on an enabled store hands it to [onStoreSelected].
 */
class StorePickerAdapter(var items: List<StoreItemWrapper>) : RecyclerView.Adapter<StorePickerAdapter.ViewHolder>() {

    var onStoreSelected: ((RetailStoreWrapper) -> Unit)? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wrapper = items[position]
        holder.textView.text = wrapper.store.name
        // The TextView is also the itemView, so disabling it greys the row and keeps Android from
        // performing its click, even though a listener is still set.
        holder.textView.isEnabled = !wrapper.isDisabled
        holder.itemView.setOnClickListener(DispatchingClickListener(wrapper, this))
    }
}
