package scroll

import androidx.recyclerview.widget.RecyclerView
import tabbar.TabBarController

/**
 * Follows a result list's scrolling: moves its tab bar, if it has one, and asks [listener] for the
 * next page once the list is scrolled to its end. A page is asked for once for each item count
 * reached, so a fling at the end does not ask twice.
 */
open class ScrollHelper(
    private val listener: ScrollEventListener,
    private val tabBar: TabBarController?
) {

    /** Told when the list wants more items. */
    interface ScrollEventListener {
        fun onLoadMore()
    }

    private var requestedAtCount = -1

    fun onScrolled(recyclerView: RecyclerView, dy: Int) {
        tabBar?.onScrolled(dy)
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        if (dy > 0 && itemCount > 0 && itemCount != requestedAtCount && !recyclerView.canScrollVertically(1)) {
            requestedAtCount = itemCount
            listener.onLoadMore()
        }
    }

    /** For a list loaded anew: shows the tab bar and lets the end ask for a page again. */
    fun reset() {
        requestedAtCount = -1
        tabBar?.reset()
    }
}
