package navigator

import android.content.Context
import android.content.Intent
import routing.Destination

/**
 * A place reached by an implicit intent: the target activity is found by the URI it handles, not
 * named, so a module can open another module's page without depending on it.
 */
class IntentDestination(private val intent: Intent) : Destination() {

    override fun start(context: Context) {
        arguments?.let { intent.putExtras(it) }
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        /** The URI of a page, from the URI scheme (a string resource) of its activity. */
        const val uriFormat = "%s://"

        /** The URI of a page by its scheme alone, as its activity's intent filter declares it. */
        const val schemeFormat = "%s:"
    }
}
