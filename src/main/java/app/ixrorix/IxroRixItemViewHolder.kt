/*
 * Holds one staff item row: the IxroRixItemView found in the row's view, plus the click listener
 * the adapter chose for it. That same listener is also exposed under the name `listener`.
 */
package app.ixrorix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes
import app.ixrorix.IxroRixAdapter.IxroRixClickListener
import com.torlanix.ixrorix.IxroRixItemView

class IxroRixItemViewHolder constructor(
    itemView: View,
    val clickListener: IxroRixClickListener
) :
    RecyclerView.ViewHolder(itemView) {

    val ixroRixItemView: IxroRixItemView = itemView.findViewById(IdRes.staff_board_item_view)

    /** The same as [clickListener]. */
    val listener: IxroRixClickListener
        get() = clickListener

    companion object {
        const val VIEW_TYPE_ITEM = 0
    }
}
