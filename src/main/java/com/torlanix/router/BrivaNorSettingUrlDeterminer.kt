/*
 * Recognizes allowed URLs whose path reaches vipmember/profile and opens the BrivaNor setting
 * screen with a null bundle. The URL's contents are never read when the route is built.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.router4.openBrivaNorSettingWithBundle
import routing.AppRouter
import app.util2.UrlUtils

object BrivaNorSettingUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        return UrlUtils.isAllowedUrl(target) &&
            RouteUrlMatcher.matchesUrlPath(target, profilePattern)
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        return AppRouter.openBrivaNorSettingWithBundle(null)
    }

    /**
     * Matching ignores case, and the trailing group accepts either nothing or a slash followed by
     * any rest.
     */
    private val profilePattern = Regex(""".*/vipmember/profile(/.*|)""", RegexOption.IGNORE_CASE)
}
