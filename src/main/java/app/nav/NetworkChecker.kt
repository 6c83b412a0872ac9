package app.nav

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import app.api3.ApiUrls
import app.cms.AppConfig
import app.dispatch.SharedPrefsStore
import app.util2.NetworkUtils

/**
 * Network-side state of the app: whether the device is online, whether this install has
 * registered for push and launched before, and the cookies the shop's web pages get from the app
 * (the user's language, the install's id and, when logged in, the member's token).
 */
object NetworkChecker {

    private const val PREFS_NAME = "com.torlanix.networkchecker"
    private const val KEY_LAUNCHED = "com.torlanix.app.launched"

    @JvmStatic
    fun isConnected(context: Context): Boolean = NetworkUtils.isConnected(context)

    /** True once the push token is registered: registration stores the install's id. */
    @JvmStatic
    fun hasRegisteredToken(@Suppress("UNUSED_PARAMETER") context: Context): Boolean =
        SharedPrefsStore().getGuid().isNotEmpty()

    /** True when the app was launched before on this install; the first call records the launch. */
    @JvmStatic
    fun hasLaunchedBefore(context: Context): Boolean {
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val launched = prefs.getBoolean(KEY_LAUNCHED, false)
        if (!launched) {
            prefs.edit().putBoolean(KEY_LAUNCHED, true).apply()
        }
        return launched
    }

    /** Writes the app's cookies again, after the language, currency or push id changed. */
    @JvmStatic
    fun refresh(context: Context) = writeAppCookies(context)

    @JvmStatic
    fun checkNetwork(context: Context) = writeAppCookies(context)

    /** Gives a web view being set up the app's cookies. */
    @JvmStatic
    fun check(context: Context) = writeAppCookies(context)

    @JvmStatic
    fun syncCookies(context: Context?) {
        if (context != null) writeAppCookies(context)
    }

    @JvmStatic
    fun setupCookies(context: Context?) = syncCookies(context)

    /** Sets cookie [name]=[value] for [url], on [domain] and [path]. */
    @JvmStatic
    fun setCookie(url: String, name: String, value: String?, domain: String, path: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(url, "$name=${value ?: ""}; domain=$domain; path=$path")
        cookieManager.flush()
    }

    @JvmStatic
    fun addCookie(url: String, name: String, value: String?, domain: String, path: String) =
        setCookie(url, name, value, domain, path)

    /** The query parameters of [url], by name; a name without a value maps to "". */
    @JvmStatic
    fun parseQuery(url: String?): Map<String, String> {
        val uri = Uri.parse(url ?: return emptyMap())
        val params = LinkedHashMap<String, String>()
        for (name in uri.queryParameterNames) {
            params[name] = uri.getQueryParameter(name) ?: ""
        }
        return params
    }

    @JvmStatic
    fun parseQueryParams(url: String?): Map<String, String> = parseQuery(url)

    private fun writeAppCookies(context: Context) {
        val url = ApiUrls.getBaseUrl()
        val domain = AppConfig.cookieDomain()
        setCookie(url, "lang", AppConfig.getLanguageCode(), domain, "/")
        setCookie(url, "guid", SharedPrefsStore().getGuid(), domain, "/")
        if (AppConfig.isLoggedIn()) {
            setCookie(url, "token", AppConfig.getAccessToken(), domain, "/")
        }
    }
}
