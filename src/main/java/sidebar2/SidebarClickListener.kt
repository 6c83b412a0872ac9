/*
 * Handles one of two clicks, chosen by didIndex. A value of 0 scrolls the list to the top, hides
 * the go-to-top button and sets isAnimating. Any other value closes the drawer.
 */
package sidebar2

import android.view.View
import com.torlanix.sidebar.newsidebar.SidebarView

class SidebarClickListener(private val view: SidebarView, private val didIndex: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (this.didIndex) {
            0 -> {
                this.view.binding.recyclerView.smoothScrollToPosition(0)
                this.view.binding.goToTop.imageAlpha = 0
                this.view.binding.goToTop.visibility = View.GONE
                this.view.isAnimating = true
            }
            else -> this.view.closeDrawer(false)
        }
    }
}
