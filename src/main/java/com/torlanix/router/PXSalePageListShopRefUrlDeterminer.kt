/*
 * Turns a shop-scoped /ref/ link to a shop sale-page category into a redirect to the sale-page
 * list screen. matches accepts the URL only if it passes the allowed-URL check, fits the path
 * pattern and the sale-page route flag is on. route then reads the numeric id group from the same
 * pattern.
 */
package com.torlanix.router

import android.content.Context
import app.cms.AppConfig
import app.router4.openContentRedirect
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.module.coupon.router.RegexGroupExtractor
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import routing.AppRouter
import app.util2.UrlUtils

internal object PXSalePageListShopRefUrlDeterminer : UrlDeterminer() {
    /**
     * The shop id is read once, when the object is first used, and built into the pattern. For
     * example, with shop id 123, ".../ref/123/shopsalepagecategory/45" gives id 45.
     */
    private val urlPattern: Regex = Regex(
        pattern = ".*(?:/v2/official|)/ref/" + AppConfig.getShopId() + "/shopsalepagecategory/(?<id>\\d+)/?",
        option = RegexOption.IGNORE_CASE
    )

    override fun route(url: String, context: Context): RouteMeta? {
        // An id too large for Int makes toIntOrNull return null, so route returns null rather than
        // opening the list.
        return RegexGroupExtractor.extract(urlPattern.toPattern(), url, "matcher", "id")?.toIntOrNull()?.let { categoryId ->
            AppRouter.openContentRedirect("com.torlanix.base.router.args.PxSalePageListMainFragment",
                PxSalePageListMainFragmentArgs(categoryId).toBundle(),
            )
        }
    }

    override fun matches(url: String): Boolean {
        return UrlUtils.isAllowedUrl(url) &&
            matchesUrlPath(url, urlPattern) &&
            AppConfig.isSalePageRouteEnabled
    }
}
