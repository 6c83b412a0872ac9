/*
 * Routes ref links ending in /ref/<companyId>/mallsalepagecategory/<digits> to the sale page list
 * as a Mall category. This applies only when the app is not configured as a mall.
 */
package com.torlanix.router

import android.content.Context
import app.cms.AppConfig
import routing.AppRouter
import app.router4.openContentRedirect
import app.util2.UrlUtils
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.utils.CategoryType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

object SalePageListMallRefUrlDeterminer : UrlDeterminer() {

    private val pattern = Regex(
        """.*(?:/v2/official|)/ref/${AppConfig.companyId}/mallsalepagecategory/(?<id>\d+)/?""",
        RegexOption.IGNORE_CASE,
    )

    override fun determine(target: String, context: Context): RouteMeta? {
        // toIntOrNull turns an id too large for Int into null, so determine then returns null
        // instead of throwing.
        return RouteUrlMatcher.urlPathToNumberId(target, pattern)?.toIntOrNull()?.let {
            AppRouter.openContentRedirect("com.torlanix.base.router.args.SalePageListFragment",
                SalePageListFragmentArgs(
                    categoryId = it,
                    categoryType = CategoryType.Mall,
                ).toBundle(),
            )
        }
    }

    override fun check(target: String): Boolean {
        // A matching, allowed URL is still refused whenever AppConfig.isMall is true.
        return UrlUtils.isAllowedUrl(target) && RouteUrlMatcher.matchesUrlPath(target, pattern) &&
            !AppConfig.isMall
    }
}
