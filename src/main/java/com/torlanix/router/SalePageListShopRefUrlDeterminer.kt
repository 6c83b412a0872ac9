/*
 * Routes ref links ending in /ref/<companyId>/shopsalepagecategory/<digits> to the sale page list
 * as a Shop category. This applies only when the app is not configured as a mall.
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

object SalePageListShopRefUrlDeterminer : UrlDeterminer() {

    private val pattern = Regex(
        """.*(?:/v2/official|)/ref/${AppConfig.companyId}/shopsalepagecategory/(?<id>\d+)/?""",
        RegexOption.IGNORE_CASE,
    )

    override fun determine(target: String, context: Context): RouteMeta? {
        // toIntOrNull turns an id beyond the Int range into null, so determine then returns null
        // rather than throwing.
        return RouteUrlMatcher.urlPathToNumberId(target, pattern)?.toIntOrNull()?.let {
            AppRouter.openContentRedirect("com.torlanix.base.router.args.SalePageListFragment",
                SalePageListFragmentArgs(
                    categoryId = it,
                    categoryType = CategoryType.Shop,
                ).toBundle(),
            )
        }
    }

    override fun check(target: String): Boolean {
        // Even a matching, allowed URL is refused when AppConfig.isMall is true.
        return UrlUtils.isAllowedUrl(target) && RouteUrlMatcher.matchesUrlPath(target, pattern) &&
            !AppConfig.isMall
    }
}
