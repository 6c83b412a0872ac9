package listscroll

import loadmore.NewLoadMoreScrollListener

/**
 * Holder of [ScrollEventListener], the page whose tab lists load more sale pages when scrolled to
 * their end.
 */
class LoadMoreScrollListener {

    /** A promotion page that loads the selected tab's next page of sale pages. */
    interface ScrollEventListener : NewLoadMoreScrollListener.Loadable
}
