package app.nav

import android.net.Uri
import app.cms.AppConfig
import com.google.gson.JsonParser

/**
 * Decides where a link from shop content opens: hosts on the shop's external browser list
 * (fetched at start and stored as JSON) open in an outside browser, the rest in the app.
 */
object NavigationUtils {

    /**
     * Whether [url] is to open in an outside browser: its host is on the external browser list
     * (the host itself or a subdomain of it). A url without a host gives [defaultValue].
     */
    @JvmStatic
    fun isExternalLink(url: String?, defaultValue: Boolean): Boolean {
        val host = url?.let { Uri.parse(it).host }?.lowercase() ?: return defaultValue
        return externalHosts().any { entry ->
            val listed = entry.lowercase()
            host == listed || host.endsWith(".$listed")
        }
    }

    private fun externalHosts(): List<String> {
        val json = AppConfig.getExternalBrowserPrefs().externalBrowserListPref
        return try {
            JsonParser.parseString(json).asJsonArray.mapNotNull { element ->
                // Entries may be written as hosts or as whole urls; either gives the host.
                val text = element.asString.trim()
                if (text.isEmpty()) null else Uri.parse(if (text.contains("://")) text else "https://$text").host
            }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
