package recyclerscroll

import androidx.recyclerview.widget.RecyclerView
import loadmore.NewLoadMoreScrollListener

/**
 * Tells [listener] when the list, scrolled down, can scroll no further; a list without a listener
 * loads nothing more.
 */
class LoadMoreScrollListener(private val listener: NewLoadMoreScrollListener?) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            listener?.onScrolledToBottom()
        }
    }
}
