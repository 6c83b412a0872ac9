package nav

import android.net.Uri
import app.util2.UrlUtils

/**
 * Tells which links leave the app: links of another scheme than http(s) (an app's own links such
 * as line:// or market://, mailto:, sms:) always do; web links only when [matches] is asked about
 * them with externalWebLinks set and they are not on the shop's own hosts.
 */
object LinkMatcher {

    @JvmStatic
    fun matches(url: String, externalWebLinks: Boolean): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        if (scheme != "http" && scheme != "https") {
            return true
        }
        return externalWebLinks && !UrlUtils.isAllowedUrl(url)
    }
}
