/*
 * Recognizes ref-style trade order list URLs tied to the app's default shop. It opens the
 * MyTelriNex page through the web view content route rather than the content redirect helpers.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.cms.AppConfig
import routing.AppRouter
import app.util2.UrlUtils
import app.route.webViewContentRoute

object MyTelriNexRefDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        return UrlUtils.isAllowedUrl(target) &&
            RouteUrlMatcher.matchesUrlPath(target, refTelriNexListPattern)
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        // The URL is dropped, and the page gets empty MyTelriNexArgs.
        return AppRouter.instance.webViewContentRoute(
            WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", MyTelriNexArgs().toBundle())
        )
    }

    /**
     * Built once when the object initializes, so the shop id AppConfig returns at that moment is
     * fixed into the pattern. The optional /v2/official prefix and trailing slash are accepted,
     * e.g. /v2/official/ref/<shop id>/tradesorderlist/.
     */
    private val refTelriNexListPattern = Regex(
        ".*(?:/v2/official|)/ref/" + AppConfig.getDefaultShopId() +
            "/tradesorderlist/?",
        RegexOption.IGNORE_CASE
    )
}
