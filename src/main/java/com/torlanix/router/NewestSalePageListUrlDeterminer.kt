/*
 * Sends allowed newestsalepage URLs to the standard SalePageListFragment when the app is not in PX
 * mode. It shares its pattern with the PX determiner, so the mode alone decides which screen
 * opens. The URL contributes nothing to the arguments.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.utils.CategoryType
import com.torlanix.category.SalePageOrderType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.cms.AppConfig
import app.router4.openContentRedirect
import routing.AppRouter
import app.util2.UrlUtils

object NewestSalePageListUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        return UrlUtils.isAllowedUrl(target) &&
            RouteUrlMatcher.matchesUrlPath(target, newestSalePagePattern) &&
            !AppConfig.isPxMode()
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        // The arguments are fixed, whatever the URL's query: history mode off, shop category type
        // with id 0, and order type n.
        return AppRouter.openContentRedirect("com.torlanix.base.router.args.SalePageListFragment",
            SalePageListFragmentArgs(
                historyMode = false,
                categoryId = 0,
                categoryType = CategoryType.Shop,
                orderBy = SalePageOrderType.n.orderType
            ).toBundle(),
        )
    }

    private val newestSalePagePattern = Regex(
        """.*/newestsalepage(/.*|)""",
        RegexOption.IGNORE_CASE
    )
}
