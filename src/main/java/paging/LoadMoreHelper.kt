package paging

import scroll.ScrollHelper
import tabbar.TabBarController

/**
 * Asks a paged list's [listener] for the next page when the list is scrolled to its end, moving
 * the list's tab bar when it has one.
 */
class LoadMoreHelper(listener: OnLoadMoreListener, tabBar: TabBarController?) :
    ScrollHelper(listener, tabBar) {

    /** Told when the list wants its next page. */
    interface OnLoadMoreListener : ScrollHelper.ScrollEventListener
}
