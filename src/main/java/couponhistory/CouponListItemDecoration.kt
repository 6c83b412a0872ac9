package couponhistory

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.DensityUtils

/**
 * Room above the first row of the coupon history list and below the last one.
 */
class CouponListItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = DensityUtils.dpToPx(view, 8f)
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.top = space
        }
        if (position == state.itemCount - 1) {
            outRect.bottom = space
        }
    }
}
