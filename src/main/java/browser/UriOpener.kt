package browser

import android.content.Context
import repo.UrlLauncher

/**
 * Hands a link to the system, to open in a browser or the app that owns it.
 */
object UriOpener {

    @JvmStatic
    fun openUri(context: Context, url: String) {
        UrlLauncher(url).openUrl(context)
    }
}
