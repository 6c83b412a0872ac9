/*
 * Matches ref-style location list URLs for the default shop and opens the O2O location list with
 * that shop id.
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

object O2OLocationListRefUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        return UrlUtils.isAllowedUrl(target) &&
            RouteUrlMatcher.matchesUrlPath(target, refLocationListPattern)
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        return AppRouter.openContentRedirect("com.torlanix.base.router.args.O2OLocationListFragment",
            O2OLocationListFragmentArgs(AppConfig.getDefaultShopId()).toBundle(),
        )
    }

    /**
     * Computed once at object initialization from AppConfig.defaultShopId(), while getRouteMeta
     * calls getDefaultShopId() on every route. It accepts an optional /v2/official prefix and
     * trailing slash, e.g. /ref/<shop id>/locationlist.
     */
    private val refLocationListPattern = Regex(
        ".*(?:/v2/official|)/ref/" + AppConfig.defaultShopId() + "/locationlist/?",
        RegexOption.IGNORE_CASE
    )
}
