/*
 * Opens a notification message: enqueues NotificationWork for it while the handler has an
 * activity, navigates, and returns true.
 */
package app.dispatch

import app.modules.ModuleHolder
import app.nav.AppNavigator
import com.torlanix.base.work.NotificationWork

class OpenMessageAction(private val handler: NotifyActionHandler, private val message: String) : () -> Boolean {

    override fun invoke(): Boolean {
        handler.activity?.let {
            NotificationWork(it)
                .enqueue(message)
        }
        ModuleHolder.instance?.resolveUrl(message)?.run {
            navigate(handler.activity)
        } ?: run {
            AppNavigator.startWebViewWithControls(handler.activity, message, false)
        }
        return true
    }
}
