/*
 * Hides the bottom bar while the list scrolls down and shows it for any other scroll. It calls the
 * scroll controller of the IxroRixRecyclerView given at construction, not the RecyclerView passed
 * to `onScrolled`.
 */
package app.ixrorix

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ixrorix.viewholder.IxroRixRecyclerView

class IxroRixScrollListener constructor(
    private val recyclerView: IxroRixRecyclerView,
    private val context: Context
) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A zero dy, which RecyclerView reports after layout changes, takes the show branch, just
        // like upward scrolling.
        if (dy > 0) {
            this.recyclerView.scrollController.hideBottomBar(context)
        } else {
            this.recyclerView.scrollController.showBottomBar(context)
        }
    }
}
