/*
 * Opens partial-pickup relay URLs in the in-app web page that has controls. A URL matches when it
 * passes the allowed-URL check and its path contains /v2/partialpickup/ followed by receiverelay
 * or redirectrelay.
 */
package com.torlanix.router

import android.content.Context
import app.router4.openWebPageWithBundle
import app.util2.UrlUtils
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * 待取件
 */
internal object PxPartialPickupUrlDeterminer : UrlDeterminer() {
    /**
     * Anything may follow the relay segment, so query strings and further path parts are accepted.
     */
    private val urlPattern: Regex = Regex(
        pattern = ".*/v2/partialpickup/(receiverelay|redirectrelay).*",
        option = RegexOption.IGNORE_CASE
    )

    /**
     * The full URL is handed to the web page unchanged.
     */
    override fun route(url: String, context: Context): RouteMeta {
        return openWebPageWithBundle(
            targetDestination = "com.torlanix.base.router.args.PxWebWithControlFragment",
            bundle = PxWebFragmentArgs(url).toBundle()
        )
    }

    override fun matches(url: String): Boolean {
        return UrlUtils.isAllowedUrl(url) && matchesUrlPath(url, urlPattern)
    }
}
