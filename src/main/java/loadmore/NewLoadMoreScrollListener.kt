package loadmore

/**
 * Asks [loadable] for its next page of sale pages when a tab's list has been scrolled to its end.
 */
class NewLoadMoreScrollListener(private val loadable: Loadable) {

    /** A page that loads its sale pages a page at a time. */
    interface Loadable {
        fun loadSalePages()
    }

    fun onScrolledToBottom() {
        loadable.loadSalePages()
    }
}
