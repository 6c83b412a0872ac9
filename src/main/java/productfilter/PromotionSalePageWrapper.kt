package productfilter

import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps a tag group row's visible part ([ProductFilterTagViewHolder.visibleRect], in the row's own
 * coordinates) current while the list scrolls.
 */
class PromotionSalePageWrapper(
    private val itemView: View,
    private val holder: ProductFilterTagViewHolder,
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        itemView.getLocalVisibleRect(holder.visibleRect)
    }
}
