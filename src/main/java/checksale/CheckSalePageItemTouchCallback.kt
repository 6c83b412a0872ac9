package checksale

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.checksalepage.CheckSalePageAdapter
import cart.CartItem
import cartheader.GiftECouponNoticeItem
import cartwrapper.SalePageItemWrapper

/**
 * Lets the member swipe a sale page row of the check-sale list to the left (a cart row to remove
 * it, a gift e-coupon row to pick its page); other rows do not move. The swipe goes to the
 * adapter's listener.
 */
class CheckSalePageItemTouchCallback(private val adapter: CheckSalePageAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION || position >= adapter.items.size) return 0
        val item = adapter.items[position]
        val isSalePageRow = item is CartItem || item is SalePageItemWrapper || item is GiftECouponNoticeItem
        return if (isSalePageRow) super.getSwipeDirs(recyclerView, viewHolder) else 0
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.listener?.onSwipeRemove(viewHolder, direction)
    }
}
