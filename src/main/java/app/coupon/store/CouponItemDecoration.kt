/*
 * Supplies spacing around the items of a coupon RecyclerView in one of two layouts chosen by the
 * mode integer. In DEFAULT_MODE the offsets come from dimension resources, with extra space above
 * the first row and a larger bottom on one chosen row. In any other mode, items get symmetric
 * horizontal gaps and the first item gets a wider left edge. Only the context constructor sets the
 * pixel sizes; the no-arg constructor leaves gap and edgeSpace at 0.
 */
package app.coupon.store

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coupon5.DimenRes2
import app.dispatch.AppContextHolder
import app.ui.DimensionUtils

class CouponItemDecoration : RecyclerView.ItemDecoration {
    val mode: Int
    /**
     * Pixel values are set by the context constructor: 4dp and 42dp. Otherwise they stay 0.
     */
    var gap: Int = 0
    var edgeSpace: Int = 0

    constructor() {
        mode = DEFAULT_MODE
    }

    /**
     * Converts the sizes once here, so later density changes are not picked up by an existing
     * decoration.
     */
    constructor(context: Context, mode: Int) {
        this.mode = mode
        gap = DimensionUtils.dpToPx(context, 4f)
        edgeSpace = DimensionUtils.dpToPx(context, 42f)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            DEFAULT_MODE -> {
                // The adapter position is shifted by gap. With the no-arg constructor gap is 0, so
                // a view at adapter position 0 matches the check below and gets the top space.
                val position = parent.getChildAdapterPosition(view) - gap
                if (position == 0)
                    outRect.top = AppContextHolder.appResources.getDimension(DimenRes2.middle_space).toInt()
                outRect.left = AppContextHolder.appResources.getDimension(DimenRes2.middle_margin_left).toInt()
                outRect.right = AppContextHolder.appResources.getDimension(DimenRes2.middle_margin_right).toInt()
                outRect.bottom = AppContextHolder.appResources.getDimension(DimenRes2.small_margin_bottom).toInt()
                // Overrides the small bottom margin just set, so this check must stay after the
                // assignment above.
                if (position == edgeSpace - 1)
                    outRect.bottom = AppContextHolder.appResources.getDimension(DimenRes2.middle_space).toInt()

            }

            // With the context constructor, every item gets 4dp on both sides. Position 0 instead
            // gets 42dp on the left and keeps 4dp on the right.
            MY_COUPON_MODE -> {
                val adapterPosition = parent.getChildAdapterPosition(view)
                outRect.left = gap
                outRect.right = gap
                if (adapterPosition == 0) {
                    outRect.left = edgeSpace
                }
            }

            else -> {
                val adapterPosition = parent.getChildAdapterPosition(view)
                outRect.left = gap
                outRect.right = gap
                if (adapterPosition == 0) {
                    outRect.left = edgeSpace
                }
            }
        }
    }

    companion object {

        private const val MY_COUPON_MODE = 1

        internal const val DEFAULT_MODE = 0
    }
}
