package app.dispatch

import android.os.Bundle
import app.modules.ModuleHolder
import app.router2.UrlRouter
import com.torlanix.data.model.NotifyMessage

/**
 * The launch-source action for a tapped push notification: the message under
 * "com.torlanix.gcm.notify.message" is routed to its target screen.
 */
class NotifyBundleFunction(private val bundle: Bundle, private val handler: NotifyActionHandler) : () -> Boolean {

    override fun invoke(): Boolean {
        val activity = handler.activity ?: return false
        val message = bundle.getParcelable<NotifyMessage>("com.torlanix.gcm.notify.message") ?: return false
        handler.handleNotify(ModuleHolder.instance as? UrlRouter, message, activity)
        return true
    }
}
