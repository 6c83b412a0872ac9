/*
 * Enables the sidebar item at the given index when it is a TopAreaInterface, then redraws the
 * list. Any other item type is ignored.
 */
package sidebar2

import com.torlanix.sidebar.newsidebar.SidebarView
import sidebar.TopAreaInterface

class EnableItemAction(private val presenter: SidebarPresenter): (Int)->Unit {

    override fun invoke(index: Int) {
        presenter.sidebarItems[index].let {
            it as? TopAreaInterface
        }?.let {
            it.setEnabled(true)
            (presenter.sidebarView as SidebarView).adapter.notifyDataSetChanged()
        } ?: Unit
    }
}
