package tracelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A small gap under every row of the favorites list. */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (SPACING_DP * view.resources.displayMetrics.density).toInt()
    }

    companion object {
        private const val SPACING_DP = 1
    }
}
