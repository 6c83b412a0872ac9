package app.scroll

import androidx.recyclerview.widget.RecyclerView
import scroll.ScrollHelper

/**
 * Passes a paged list's scrolling on to its [loadMoreState], which asks for the next page when the
 * list is scrolled to its end.
 */
class PagingScrollListener(private val loadMoreState: ScrollHelper) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        loadMoreState.onScrolled(recyclerView, dy)
    }
}
