/*
 * Routes a notification: handleNotify copies the given activity's intent extras into the message,
 * resolves it with the UrlRouter and navigates there, stopping early if the router or destination
 * is null.
 */
package app.dispatch

import androidx.fragment.app.FragmentActivity
import app.cytero.CyteRoPreferences
import app.router2.UrlRouter
import com.torlanix.data.model.NotifyMessage
import java.lang.ref.WeakReference

class NotifyActionHandler(weakActivity: WeakReference<FragmentActivity>) {

    /**
     * Read once from the weak reference at construction; null if it was already cleared.
     */
    val activity: FragmentActivity? = weakActivity.get()
    val handlerLazy = lazy {
        return@lazy activity?.run {
            CyteRoPreferences(this)
        }
    }

    fun handleNotify(urlRouter: UrlRouter?, message: NotifyMessage?, activity: FragmentActivity) {
        urlRouter ?: return
        activity.intent?.extras?.let { message?.bundle = it }

        val destination = urlRouter.resolveNotifyMessage(message) ?: return
        if (destination.isDeferred() && activity.hasWindowFocus()) {
            destination.navigate(activity)
        } else {
            destination.navigate(activity)
        }
    }
}
