/*
 * Lets ItemTouchHelper turn a left or right swipe on a product row into an adapter cancelRestock
 * call with that row's position, while dragging rows to reorder them stays off because no drag
 * directions are given.
 */
package deliverynotice

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a product row to either side cancels that subscription; the header row cannot be
 * swiped.
 */
class BackInStockSwipeCallback(private val adapter: BackInStockAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Any holder other than a product row gets 0 directions, so no swipe ever starts on it.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is BackInStockAdapter.ProductViewHolder) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * Only product rows reach here, since getSwipeDirs allows no swipe on the others.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.cancelRestock(viewHolder.bindingAdapterPosition)
    }
}
