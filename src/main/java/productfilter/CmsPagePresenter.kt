package productfilter

import android.view.View
import md.ProductFilterAdapter.ProductFilterTagListener
import productwrapper.ProductWrapper

/**
 * The product filter list's "more groups" row: a tap asks [listener] to show the groups the list
 * keeps back.
 */
class CmsPagePresenter(itemView: View, val listener: ProductFilterTagListener) : ProductFilterBaseViewHolder(itemView) {

    init {
        itemView.setOnClickListener(SnackbarActionListener(presenter = this))
    }

    // The row shows the same text whatever it is bound to.
    override fun bind(wrapper: ProductWrapper) = Unit
}
