package loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells [listener] to load more when a list scrolled down shows its last row.
 */
class LoadMoreDetector(private val listener: ScrollEventListener) : RecyclerView.OnScrollListener() {

    /**
     * A list that loads its next page on demand.
     */
    interface ScrollEventListener {
        fun onLoadMore()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            listener.onLoadMore()
        }
    }
}
