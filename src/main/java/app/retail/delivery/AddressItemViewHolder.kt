/*
 * Base for address list holders, which fill themselves from a DeliveryListItem through bind.
 */
package app.retail.delivery

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AddressItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: DeliveryListItem<*>)
}
