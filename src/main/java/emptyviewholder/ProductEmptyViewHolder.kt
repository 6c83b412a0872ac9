package emptyviewholder

import android.view.View
import emptyitem.ProductEmptyItem
import viewholder.BaseViewHolder

/**
 * A blank spacer row as high as its item says.
 */
class ProductEmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(item: Any?, position: Int) {
        setRowHeight(itemView, (item as ProductEmptyItem).height)
    }
}
