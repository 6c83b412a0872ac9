package sidebarview

import com.torlanix.px.salepagelist.data.ServicePageWrapper
import com.torlanix.sidebar.newsidebar.SidebarView

/**
 * A service picked in the sidebar's service drop-down: the drop-down has already made it the
 * current service (which the sidebar and home screen follow), so the drawer closes to show it.
 */
class ServiceSelectListener(private val view: SidebarView) : (ServicePageWrapper) -> Unit {

    override fun invoke(service: ServicePageWrapper) {
        view.closeDrawer(true)
    }
}
