/*
 * Lets the user swipe a sale page row toward the start edge, with dragging disabled, and reports
 * each swipe to the adapter's listener. Drawing, selection and clearing all go to
 * ItemTouchHelper's default UI helper. They are applied to the holder's foregroundView instead of
 * the whole row, so only that layer slides while the view behind it stays in place.
 */
package dorbelix

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

open class SwipeToDeleteCallback(var adapter: SalePageAdapter) : ItemTouchHelper.Callback() {
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Resets the foreground translation when the swipe or its cancellation ends, so a recycled
        // holder does not keep an offset.
        getDefaultUIUtil().clearView((viewHolder as SalePageViewHolder).foregroundView)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Zero drag flags disable reordering. START means left in left-to-right layouts and right
        // in right-to-left ones.
        return makeMovementFlags(0 ,ItemTouchHelper.START)
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val foregroundView = (viewHolder as SalePageViewHolder).foregroundView

        getDefaultUIUtil().onDraw(canvas, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onChildDrawOver(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val foregroundView = (viewHolder as SalePageViewHolder).foregroundView
        getDefaultUIUtil().onDrawOver(canvas, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // ItemTouchHelper passes null when the selection ends, so the null check is needed.
        viewHolder?.let {
            val foregroundView = (it as SalePageViewHolder).foregroundView
            getDefaultUIUtil().onSelected(foregroundView)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Nothing is removed here; what happens to the swiped row is left entirely to the
        // listener.
        adapter.listener.onSwipe(viewHolder,direction)
    }

}
