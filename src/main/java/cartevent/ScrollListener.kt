package cartevent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ui.TripleLayoutRecyclerView

/**
 * Slides the tab bar of a [TripleLayoutRecyclerView] out of the way while the list scrolls
 * toward its end, and back in when it scrolls toward its start or reaches the top.
 */
class ScrollListener(private val list: TripleLayoutRecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val tabBar = list.tabBarHolder.tabBar ?: return
        when {
            !recyclerView.canScrollVertically(-1) || dy < 0 -> tabBar.visibility = View.VISIBLE
            dy > 0 -> tabBar.visibility = View.GONE
        }
    }
}
