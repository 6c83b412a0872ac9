/*
 * Claims allowed URLs on the loyalty-point index path, ignoring case, and sends them to
 * memberLoyaltyPointRoute.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.route.memberLoyaltyPointRoute
import routing.AppRouter
import utils.isAllowedUrl

internal object MemberLoyaltyPointUrlDeterminer : UrlDeterminer() {

    /**
     * The alternation allows either nothing or a slash-started suffix after index, so
     * /LoyaltyPoint/Index and /loyaltypoint/index/abc both match.
     */
    private val urlPattern = ".*/loyaltypoint/index(/.*|)".toRegex(RegexOption.IGNORE_CASE)

    override fun isMatch(target: String): Boolean {
        return target.isAllowedUrl() && target.matchesUrlPath(urlPattern)
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        return AppRouter.memberLoyaltyPointRoute()
    }
}
