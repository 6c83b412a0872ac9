package sidebarview

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.sidebar.newsidebar.SidebarView

/**
 * Shows the sidebar's "back to top" button ([goToTopView]) once the list is scrolled past its
 * first row, and hides it again at the top.
 */
class SidebarScrollListener(
    private val view: SidebarView,
    private val goToTopView: View,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstVisible = view.linearLayoutManager.findFirstVisibleItemPosition()
        // While a go-to-top scroll runs the button stays hidden; it ends at the first row.
        if (view.isAnimating) {
            if (firstVisible <= 0) {
                view.isAnimating = false
            }
            goToTopView.visibility = View.GONE
            return
        }
        (goToTopView as? ImageView)?.imageAlpha = 255
        goToTopView.visibility = if (firstVisible > 0) View.VISIBLE else View.GONE
    }
}
