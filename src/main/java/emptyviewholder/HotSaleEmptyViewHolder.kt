package emptyviewholder

import android.view.View
import emptyitem.HotSaleEmptyItem
import viewholder.BaseViewHolder

/**
 * The blank space under the recommended products, as high as its item says.
 */
class HotSaleEmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(item: Any?, position: Int) {
        setRowHeight(itemView, (item as HotSaleEmptyItem).height)
    }
}
