/*
 * Routes allowed URLs whose path contains telrinex/tradesorderlist to the MyTelriNex trade list
 * page. The full URL goes in MyTelriNexArgs, so the page receives the original link.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.router4.openWebPageWithBundle
import app.util2.UrlUtils

object MyTelriNexDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        return UrlUtils.isAllowedUrl(target) &&
            RouteUrlMatcher.matchesUrlPath(target, telriNexListPattern)
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        return openWebPageWithBundle(
            "com.torlanix.base.router.args.MyTelriNex",
            MyTelriNexArgs(target).toBundle()
        )
    }

    /**
     * The trailing group accepts either nothing or a slash followed by any rest, and case is
     * ignored.
     */
    private val telriNexListPattern = Regex(
        """.*/telrinex/tradesorderlist(/.*|)""",
        RegexOption.IGNORE_CASE
    )
}
