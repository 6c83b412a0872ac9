package navigator

import android.net.Uri

/**
 * Tells which links the app hands to another app instead of its own web view.
 */
object UrlChecker {

    private val WEB_SCHEMES = setOf("http", "https")

    /**
     * Whether [url] has a scheme another app opens (tel:, mailto:, market:, an app's own scheme);
     * web links (http, https) count only with [includeWebLinks]. A link without a scheme is not
     * supported.
     */
    @JvmStatic
    fun isSupportedUrl(url: String?, includeWebLinks: Boolean): Boolean {
        if (url.isNullOrBlank()) {
            return false
        }
        val scheme = Uri.parse(url.trim()).scheme?.lowercase() ?: return false
        return includeWebLinks || scheme !in WEB_SCHEMES
    }
}
