/*
 * Forwards the vertical scroll direction of a RecyclerView to the owner's onScrollListener when
 * one is set; events with a dy of zero report nothing.
 */
package app.cms.data

import androidx.recyclerview.widget.RecyclerView

class CmsScrollListener(private val owner: CmsView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 1: scrolling toward the end, 2: scrolling toward the start
        if (dy > 0) {
            owner.onScrollListener?.notifyScrollDirection(1)
        } else if (dy < 0) {
            owner.onScrollListener?.notifyScrollDirection(2)
        }
    }
}
