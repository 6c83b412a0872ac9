/*
 * Puts an "N" badge on the sidebar item at the given index and redraws the list.
 */
package sidebar2

import com.torlanix.sidebar.newsidebar.SidebarView

class SetNewBadgeAction(private val presenter: SidebarPresenter): (Int)->Unit {

    override fun invoke(index: Int) {
        presenter.sidebarItems[index].setBadge("N")
        (presenter.sidebarView as SidebarView).adapter.notifyDataSetChanged()
    }
}
