package app.dispatch

import android.content.Intent
import app.modules.ModuleHolder

/**
 * The launch-source action for an app link (an intent with a scheme): the link is opened through
 * the URL router. A link the router cannot resolve leaves the home screen showing and counts as
 * not handled.
 */
class SchemeIntentFunction(private val intent: Intent?, private val handler: NotifyActionHandler) : () -> Boolean {

    override fun invoke(): Boolean {
        val activity = handler.activity ?: return false
        val url = intent?.dataString ?: return false
        val destination = ModuleHolder.instance?.resolveUrl(url) ?: return false
        destination.navigate(activity)
        return true
    }
}
