package navigator

import android.content.Context
import android.content.Intent

/**
 * Opens the page whose activity handles the URI of [intent] (an implicit VIEW intent built from
 * the page's scheme with [URI_FORMAT]).
 */
class UriNavigator(private val intent: Intent) {

    fun navigate(context: Context) {
        IntentDestination(intent).start(context)
    }

    companion object {
        const val URI_FORMAT = IntentDestination.uriFormat
    }
}
