/*
 * Shows address suggestions in a RecyclerView where every row inflates the same layout and becomes
 * an AutoFillAddressViewHolder, which writes an AutoFillAddressItem's text into its address view.
 * The adapter observes the view model's addressSelectLiveData for its owner's lifecycle, while
 * rows are bound from the items list. AutoFillAddressDiffCallback compares two lists by object
 * identity.
 */
package app.retail.delivery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import productfilter.SnackbarActionListener
import ui.observer.SwitchingObserver

class AutoFillAddressAdapter(lifecycleOwner: LifecycleOwner, addressSelectViewModel: AddressSelectViewModel, val deliveryRepoViewModel: RetailStoreDeliveryRepoViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The view model whose address suggestions this adapter shows. */
    val viewModel: AddressSelectViewModel = addressSelectViewModel

    init {
        // Registered in the constructor, so observation starts as soon as the adapter exists and
        // is tied to lifecycleOwner.
        addressSelectViewModel.addressSelectLiveData.observe(lifecycleOwner, SwitchingObserver(this))
    }

    /**
     * Starts empty, so getItemCount returns 0 until a list is assigned.
     */
    var items: List<DeliveryListItem<*>> = arrayListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates AutoFillAddressViewHolder, a
        // subclass of AddressItemViewHolder.
        val item = holder as AddressItemViewHolder
        item.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored: every row uses the one suggestion layout.
        val itemView = LayoutInflater.from(parent.context).inflate(
                LayoutRes.item_retial_store_auto_fill_address, parent, false)
        return AutoFillAddressViewHolder(itemView)
    }

    inner class AutoFillAddressViewHolder(itemView: View) : AddressItemViewHolder(itemView) {
        private val addressView: TextView = itemView.findViewById(IdRes2.item_retail_store_auto_fill_address_address)

        init {
            itemView.setOnClickListener(SnackbarActionListener(this@AutoFillAddressAdapter))
        }

        override fun bind(item: DeliveryListItem<*>) {
            // Items of any other kind leave the view's current text unchanged.
            if (item is AutoFillAddressItem) {
                addressView.text = item.data
            }
        }
    }

    /**
     * Takes the new list first and the old list second.
     */
    class AutoFillAddressDiffCallback(private val mNew: List<DeliveryListItem<*>>, private val mOld: List<DeliveryListItem<*>>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return mOld.size
        }

        override fun getNewListSize(): Int {
            return mNew.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return mOld[oldItemPosition] === mNew[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compares data by reference, so AutoFillAddressItem("A") in both lists counts as
            // changed unless the two share one String instance.
            return mOld[oldItemPosition].data === mNew[newItemPosition].data
        }

    }
}
