/*
 * Disables the sidebar item at the given index when it is a TopAreaInterface, then redraws the
 * list. Other item types are left unchanged.
 */
package sidebar2

import com.torlanix.sidebar.newsidebar.SidebarView
import sidebar.TopAreaInterface

class DisableItemAction(private val presenter: SidebarPresenter): (Int)->Unit {

    override fun invoke(index: Int) {
        presenter.sidebarItems[index].let {
            it as? TopAreaInterface
        }?.let {
            it.setEnabled(false)
            (presenter.sidebarView as SidebarView).adapter.notifyDataSetChanged()
        } ?: Unit
    }
}
