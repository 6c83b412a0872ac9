package app.uri

import android.net.Uri
import app.cms.AppConfig

/**
 * Tells the app's own links apart from others.
 */
object UriChecker {

    /**
     * A deep link is a link in the app's own scheme, or a web link to the shop's site or to its
     * dynamic-link host.
     */
    @JvmStatic
    fun isDeepLink(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        if (scheme.equals(AppConfig.getAppScheme(), ignoreCase = true)) {
            return true
        }
        if (!scheme.equals("http", ignoreCase = true) && !scheme.equals("https", ignoreCase = true)) {
            return false
        }
        val host = uri.host ?: return false
        return host.equals(AppConfig.webServerHostName, ignoreCase = true) ||
            host.equals(AppConfig.getDynamicLinkHost(), ignoreCase = true)
    }
}
