/*
 * Shows or hides the badge of a TopAreaInterface sidebar item from a stored new-notify-message
 * flag, then redraws the list. Other item types are skipped.
 */
package sidebar2

import android.content.Context
import app.dispatch.AppContextHolder
import com.torlanix.sidebar.newsidebar.SidebarView
import sidebar.TopAreaInterface

class RefreshNotifyAction(private val presenter: SidebarPresenter) : (Int) -> Unit {

    override fun invoke(index: Int) {
        presenter.sidebarItems[index].let {
            it as? TopAreaInterface
        }?.let {
            val context = AppContextHolder.context
            val pref = context.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE)
            // A missing flag counts as false, so the badge is hidden.
            val hasNotify = pref.getBoolean("com.torlanix.notifymessage.has.new.notify.message", false)
            it.setBadgeVisible(hasNotify)
            (presenter.sidebarView as SidebarView).adapter.notifyDataSetChanged()
        } ?: Unit
    }
}
