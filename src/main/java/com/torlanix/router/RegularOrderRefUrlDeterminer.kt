/*
 * Opens the regular-order screen for a shop-scoped /ref/ regularorder link. It accepts the link
 * when it passes the allowed-URL check and fits a pattern that contains this app's shop id. route
 * ignores the rest of the URL.
 */
package com.torlanix.router

import android.content.Context
import app.cms.AppConfig
import app.router4.openFragment
import app.util2.UrlUtils
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

internal object RegularOrderRefUrlDeterminer : UrlDeterminer() {
    /**
     * The shop id is fixed into the pattern on first use, with an optional trailing slash.
     */
    private val urlPattern: Regex = Regex(
        pattern = ".*(?:/v2/official|)/ref/" + AppConfig.getShopId() + "/regularorder/?",
        option = RegexOption.IGNORE_CASE
    )

    override fun route(url: String, context: Context): RouteMeta {
        return openFragment(
            targetDestination = "com.torlanix.base.router.args.RegularOrderFragment"
        )
    }

    override fun matches(url: String): Boolean {
        return UrlUtils.isAllowedUrl(url) && matchesUrlPath(url, urlPattern)
    }
}
