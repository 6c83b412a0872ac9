package app.mapping

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One dp of space under each row of a points list. */
class PointItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = Math.max(1, view.resources.displayMetrics.density.toInt())
    }
}
