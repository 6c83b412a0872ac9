package scrolling

import androidx.recyclerview.widget.RecyclerView
import tabbar.TabBarController

/**
 * Follows a list's scrolling: moves its tab bar, if it has one, and tells [listener] when the user
 * starts dragging the list, so it can put away what floats over the list.
 */
class ScrollEvents(
    private val listener: ScrollEventListener,
    private val tabBar: TabBarController?
) : RecyclerView.OnScrollListener() {

    /** Told when the user starts scrolling the list. */
    interface ScrollEventListener {
        fun hideEmptyView()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            listener.hideEmptyView()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        tabBar?.onScrolled(dy)
    }
}
