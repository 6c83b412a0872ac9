/*
 * Matches allowed URLs with a storelist path followed by a numeric segment and opens the O2O
 * location list for the app's default shop.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.cms.AppConfig
import app.router4.openContentRedirect
import routing.AppRouter
import app.util2.UrlUtils

object O2OLocationListUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        return UrlUtils.isAllowedUrl(target) &&
            RouteUrlMatcher.matchesUrlPath(target, storeListPattern)
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        // The number in the URL is matched but never read; the default shop id is used instead.
        return AppRouter.openContentRedirect("com.torlanix.base.router.args.O2OLocationListFragment",
            O2OLocationListFragmentArgs(AppConfig.getDefaultShopId()).toBundle(),
        )
    }

    /**
     * \d+ requires at least one digit after storelist/, e.g. /storelist/42 or /storelist/42/extra,
     * but not /storelist/.
     */
    private val storeListPattern = Regex(
        """.*/storelist/\d+(/.*|)""",
        RegexOption.IGNORE_CASE
    )
}
