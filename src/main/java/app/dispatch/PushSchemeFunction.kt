package app.dispatch

import android.content.Intent
import app.modules.ModuleHolder
import app.nav.AppNavigator

/**
 * The launch-source action for a push message that carries a link (scheme): the link in the
 * intent's data is opened through the URL router, or in a web view when the router cannot
 * resolve it.
 */
class PushSchemeFunction(private val intent: Intent?, private val handler: NotifyActionHandler) : () -> Boolean {

    override fun invoke(): Boolean {
        val activity = handler.activity ?: return false
        val url = intent?.dataString ?: return false
        ModuleHolder.instance?.resolveUrl(url)?.run {
            navigate(activity)
        } ?: run {
            AppNavigator.startWebViewWithControls(activity, url, false)
        }
        return true
    }
}
