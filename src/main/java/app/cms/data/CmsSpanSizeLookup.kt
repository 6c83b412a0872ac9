/*
 * Sets each item's width in a six-span grid, based on the view type the attached adapter reports
 * for that position.
 */
package app.cms.data

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CmsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    var adapter: RecyclerView.Adapter<*>? = null

    override fun getSpanSize(position: Int): Int {
        // With no adapter set, every item takes a single span.
        val adapter = adapter ?: return 1
        val viewType = adapter.getItemViewType(position)
        // view types 6 and 13 take half of the six-column row
        return if (viewType == 6 || viewType == 13) {
            3
        } else {
            6
        }
    }
}
