/*
 * Screen states: a loading flag, or a scroll request that defaults to position zero.
 */
package search

sealed class SearchState {
    class Loading(val isLoading: Boolean) : SearchState()
    class ScrollTo(val position: Int = 0) : SearchState()
}
