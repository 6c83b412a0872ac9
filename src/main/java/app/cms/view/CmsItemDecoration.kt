package app.cms.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cms.model.CmsItem
import ui.DensityUtils

/**
 * Spacing between the modules of a CMS page: the first row of a module gets a gap above it (a
 * title row counts as the first row of its module) and the page's last row a gap below it. The
 * offsets are cached by adapter position until the page's items change.
 */
class CmsItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Offsets in pixels by adapter position.
     */
    class OffsetCache {
        val items: MutableMap<Int, Int> = HashMap()
    }

    val topCache = OffsetCache()
    val bottomCache = OffsetCache()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val gap = DensityUtils.dpToPx(8f, view.resources.displayMetrics)
        outRect.top = topCache.items.getOrPut(position) {
            val type = adapter.getItemViewType(position)
            val previousType = if (position > 0) adapter.getItemViewType(position - 1) else null
            // Cells of one module share its type; a new type, or a title, starts a new module.
            // The title's own content follows it without a gap.
            if (position > 0 && previousType != CmsItem.TYPE_TITLE && (type != previousType || type == CmsItem.TYPE_TITLE)) gap else 0
        }
        // The last row is not cached: a further page appended below makes it an inner row.
        outRect.bottom = if (position == adapter.itemCount - 1) gap * 2 else bottomCache.items.getOrPut(position) { 0 }
    }
}
