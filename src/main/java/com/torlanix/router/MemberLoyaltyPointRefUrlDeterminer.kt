/*
 * Claims allowed URLs on the loyalty-point ref path for the configured company, ignoring case, and
 * sends them to memberLoyaltyPointRoute.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.cms.AppConfig
import app.route.memberLoyaltyPointRoute
import routing.AppRouter
import utils.isAllowedUrl

internal object MemberLoyaltyPointRefUrlDeterminer : UrlDeterminer() {

    /**
     * companyId is read once, when the object is first initialized. The optional /v2/official
     * group means that, for company 123, both /ref/123/loyaltypoint and
     * /v2/official/ref/123/loyaltypoint match.
     */
    private val urlPattern = ".*(?:/v2/official|)/ref/${AppConfig.companyId}/loyaltypoint".toRegex(RegexOption.IGNORE_CASE)

    override fun isMatch(target: String): Boolean {
        return target.isAllowedUrl() && target.matchesUrlPath(urlPattern)
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        return AppRouter.memberLoyaltyPointRoute()
    }
}
