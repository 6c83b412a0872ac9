package tracelist

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a favorites row be swiped toward the start to remove it: only the row's foreground slides,
 * and the swipe is passed to the adapter's listener, which removes the item.
 */
class SwipeToDeleteCallback(private val adapter: SalePageAdapter) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.listener.onSwipe(viewHolder, direction)
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val foreground = (viewHolder as SalePageAdapter.ViewHolder).foregroundView
        getDefaultUIUtil().onDraw(canvas, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        getDefaultUIUtil().clearView((viewHolder as SalePageAdapter.ViewHolder).foregroundView)
    }
}
