/*
 * One Observer class serves two streams, and the constructor's type picks which one. Type 0 treats
 * the data as SearchState: Loading shows or hides the progress bar, and ScrollTo smooth-scrolls
 * the list. Any other type treats the data as the new item list. It snapshots the adapter's
 * current items, swaps in a copy of the new list, and dispatches the DiffUtil result to the
 * adapter.
 */
package search

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.torlanix.search.SearchPageFragment
import searchitem.SearchItem

class SearchObserver(
    private val fragment: SearchPageFragment,
    private val type: Int
) : Observer<Any> {

    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                val state = data as SearchState

                if (state is SearchState.Loading) {
                    if (state.isLoading) fragment.progressBar.visibility = View.VISIBLE
                    else fragment.progressBar.visibility = View.GONE
                } else if (state is SearchState.ScrollTo) {
                    fragment.recyclerView.smoothScrollToPosition(state.position)
                }
            }
            else -> {
                val items = data as ArrayList<SearchItem<*>>
                val adapter = fragment.adapter
                // The snapshot is taken before the swap, so the diff compares against what the
                // adapter displayed.
                val oldItem = ArrayList<SearchItem<*>>(adapter.items)

                // A copy is needed because SearchViewModel edits and republishes one list in
                // place; without it, old and new contents could be the same object.
                adapter.items = ArrayList(items)

                // The callback receives the new list first and the old snapshot second.
                DiffUtil.calculateDiff(adapter.ItemDiffCallback(adapter.items, oldItem)).dispatchUpdatesTo(adapter)
            }
        }
    }
}
