/*
 * Sends allowed URLs whose path ends in myaccount/locationBooks, optionally with one trailing
 * slash, to the location books web page with no bundle arguments.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.router4.openWebPageWithBundle
import app.util2.UrlUtils

object MyLocationBooksUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        return UrlUtils.isAllowedUrl(target) &&
            RouteUrlMatcher.matchesUrlPath(target, locationBooksPattern)
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        // The URL is not forwarded; the page opens with only its fragment name.
        return openWebPageWithBundle("com.torlanix.base.router.args.MyLocationBooksFragment")
    }

    private val locationBooksPattern = Regex(
        """.*/myaccount/locationBooks(/|)""",
        RegexOption.IGNORE_CASE
    )
}
