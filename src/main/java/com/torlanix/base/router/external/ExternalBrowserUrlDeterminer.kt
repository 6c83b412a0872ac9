package com.torlanix.base.router.external

import android.content.Context
import android.net.Uri
import app.cms.AppConfig
import com.google.gson.Gson
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Sends links on the shop's external-browser list (fetched at start, kept in the external browser
 * preferences) out of the app: the route has the link itself as its key, so no screen of the app
 * takes it and the router's fallback hands it to the system browser.
 */
class ExternalBrowserUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        val uri = Uri.parse(target)
        if (uri.scheme != "http" && uri.scheme != "https") {
            return false
        }
        return externalBrowserList().any { entry ->
            entry.isNotEmpty() && (target.startsWith(entry, ignoreCase = true) || uri.host.equals(entry, ignoreCase = true))
        }
    }

    override fun determine(target: String, context: Context): RouteMeta = RouteMeta(context, target)

    /**
     * Each entry is a host or the start of a link; an unreadable list counts as empty.
     */
    private fun externalBrowserList(): List<String> = try {
        Gson().fromJson(AppConfig.getExternalBrowserPrefs().externalBrowserListPref, Array<String>::class.java)
            ?.toList() ?: emptyList()
    } catch (e: RuntimeException) {
        emptyList()
    }
}
