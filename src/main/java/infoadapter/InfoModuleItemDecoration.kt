package infoadapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of an info module list: [top] pixels above every row, so the rows stand apart.
 */
class InfoModuleItemDecoration(private val top: Int) : RecyclerView.ItemDecoration() {

    /** [top] as a dimension read from resources, rounded down to whole pixels. */
    constructor(top: Float) : this(top.toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = top
    }
}
