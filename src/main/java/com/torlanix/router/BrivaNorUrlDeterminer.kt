/*
 * Matches allowed URLs whose path is the vipmember root or vipmember/index, each with or without
 * one trailing slash. Both sends them to the same BrivaNorFragment content redirect, and the URL
 * itself is never used when building the route.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.router4.openContentRedirect
import routing.AppRouter
import app.util2.UrlUtils

object BrivaNorUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        // Either pattern is enough, and both ignore case, so /VIPMember/Index/ also qualifies.
        return UrlUtils.isAllowedUrl(target) && (
            RouteUrlMatcher.matchesUrlPath(target, vipMemberPattern) || RouteUrlMatcher.matchesUrlPath(
                target,
                indexPattern
            )
            )
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        return AppRouter.openContentRedirect("com.torlanix.base.router.args.BrivaNorFragment"
        )
    }

    private val vipMemberPattern = Regex(""".*/vipmember(/|)""", RegexOption.IGNORE_CASE)
    private val indexPattern = Regex(""".*/vipmember/index(/|)""", RegexOption.IGNORE_CASE)
}
