/*
 * URL helpers for the web view: adding a query parameter only when absent, and checking a URL's
 * host against the two configured app hosts. The host checks accept the exact host or any
 * subdomain of it.
 */
package webview

import android.net.Uri
import app.cms.AppConfig
import login.LoginState
import java.net.URL
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

object UrlUtils {

    @JvmStatic
    fun appendParamToUrl(url: String, paramName: String, paramValue: String): String {
        // With a "?404;" marker, the parameter goes to the part after the last marker
        val splitLinks = url.split("?404;")
        val urlLink = splitLinks[splitLinks.lastIndex]
        val appendUrlWithHGParam: String
        // Example: "a?404;b" becomes "a?404;" plus "b" with the parameter added; a URL ending in
        // the marker has an empty tail and is handled whole.
        if (splitLinks.size > 1 && urlLink.isNotEmpty()) {
            appendUrlWithHGParam = splitLinks[0] + "?404;" + appendQueryParamIfMissing(urlLink, paramName, paramValue)
        } else {
            appendUrlWithHGParam = appendQueryParamIfMissing(url, paramName, paramValue)
        }
        return appendUrlWithHGParam
    }

    private fun appendQueryParamIfMissing(url: String, paramName: String, paramValue: String): String {
        val uri = Uri.parse(url)
        val parameterNames = uri.queryParameterNames
        val containsParam = parameterNames.any { it == paramName }
        return if (containsParam) {
            url
        } else {
            uri.buildUpon()
                .appendQueryParameter(paramName, paramValue)
                .build()
                .toString()
        }
    }

    @JvmStatic
    fun isInternalUrl(url: String): Boolean {
        // Config values and the URL are all lowercased, so letter case never affects the match.
        val cmsUrl = AppConfig.getCmsUrl().lowercase(Locale.ROOT)
        val fullUrl = AppConfig.getFullUrl().lowercase(Locale.ROOT)
        val u = Uri.parse(url.lowercase(Locale.ROOT))
        val host = u.host ?: ""
        // The leading dot means "m.example.com" matches example.com but "badexample.com" does not.
        return host == cmsUrl || host.endsWith(".$cmsUrl") || host == fullUrl || host.endsWith(".$fullUrl")
    }

    @JvmStatic
    fun isLoginUrl(urlString: String): Boolean {
        // The result can be true only while logged in.
        val loginState = LoginState.isLoggedIn
        return try {
            val url = URL(urlString)
            // (?i) makes the rest case-insensitive, and matches() tests the whole URL text, path
            // and query included, for "login".
            val loginPageUrlPattern = Pattern.compile(".*(?i)login.*")
            // authority keeps any port or user part and is not lowercased, so a host written with
            // a port or in other case fails the comparison.
            val host = url.authority
            val matchLoginPage = loginPageUrlPattern.matcher(urlString).matches()
            loginState && matchLoginPage && host != null &&
                    listOf(AppConfig.getCmsUrl(), AppConfig.getFullUrl()).any { host == it || host.endsWith(".$it") }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Whether [urlString] means the web session of a logged-in member has ended: the web page sent
     * the member to the shop's login page (the check of [isLoginUrl]), so the app logs out as well.
     */
    @JvmStatic
    fun isLogoutUrl(urlString: String): Boolean = isLoginUrl(urlString)
}
