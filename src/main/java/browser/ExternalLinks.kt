package browser

import android.content.Context
import repo.UrlLauncher

/**
 * Opens links that belong outside the app in the system browser or their own app.
 */
object ExternalLinks {

    @JvmStatic
    fun open(context: Context, link: String) {
        UrlLauncher(link).openUrl(context)
    }
}
