/*
 * Holds the name, address and pickup time text views of a pickup store row, found by id once when
 * the holder is built.
 */
package app.retail.delivery

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes2

class PickupStoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameView: TextView = itemView.findViewById(IdRes2.retail_store_pickup_item_name)
    val addressView: TextView = itemView.findViewById(IdRes2.retail_store_pickup_item_address)
    val pickupTimeView: TextView = itemView.findViewById(IdRes2.retail_store_pickup_item_pickup_time)
}
