package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells [listener] once per page when a list scrolled down comes near its last row; it asks again
 * only after the list has grown (the page arrived), or after [reset] for a list refilled from the
 * start.
 */
class LoadMoreScrollListener(private val listener: ScrollEventListener) : RecyclerView.OnScrollListener() {

    /**
     * A list that loads its next page when scrolled to the bottom.
     */
    interface ScrollEventListener {
        fun onScrolledToBottom()
    }

    private var previousItemCount = 0

    private var waitingForPage = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (waitingForPage && itemCount > previousItemCount) {
            waitingForPage = false
            previousItemCount = itemCount
        }
        if (!waitingForPage && layoutManager.findLastVisibleItemPosition() >= itemCount - VISIBLE_THRESHOLD) {
            waitingForPage = true
            listener.onScrolledToBottom()
        }
    }

    /** Starts over for a list that is being filled again from its first page. */
    fun reset() {
        previousItemCount = 0
        waitingForPage = true
    }

    companion object {
        /** Rows left below the last visible one when the next page is asked for. */
        const val VISIBLE_THRESHOLD = 5
    }
}
