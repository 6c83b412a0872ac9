package app.dispatch

import app.modules.ModuleHolder

/**
 * The launch-source action for a start that names its destination directly: the link under the
 * "instantDestination" extra is opened through the URL router.
 */
class InstantDestinationFunction(private val handler: NotifyActionHandler) : () -> Boolean {

    override fun invoke(): Boolean {
        val activity = handler.activity ?: return false
        val url = activity.intent?.extras?.getString("instantDestination") ?: return false
        val destination = ModuleHolder.instance?.resolveUrl(url) ?: return false
        destination.navigate(activity)
        return true
    }
}
