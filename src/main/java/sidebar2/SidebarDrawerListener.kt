/*
 * Acts only when the drawer closes. If the view has a pending navigation, the listener dispatches
 * it then, so the navigation starts after the drawer is shut. Slide, open and state-change events
 * are ignored.
 */
package sidebar2

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.torlanix.sidebar.newsidebar.SidebarView

class SidebarDrawerListener(private val view: SidebarView) : DrawerLayout.DrawerListener {

    override fun onDrawerSlide(drawerView: View, f: Float) {
        //Do nothing
    }

    override fun onDrawerOpened(drawerView: View) {
        //Do nothing
    }

    override fun onDrawerClosed(drawerView: View) {
        val homeActivityView = this.view.pendingNavigation
        if (homeActivityView.pending) {
            homeActivityView.let {
                this.view.dispatchNavigation(it)
            }
        }
    }

    override fun onDrawerStateChanged(i: Int) {
        //Do nothing
    }
}
