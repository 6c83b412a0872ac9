/*
 * Routes any sale-page category URL, whatever its prefix, to the sale-page list screen. It passes
 * on the category id together with an optional sort order and service type taken from the URL.
 * matches accepts the URL only if it passes the allowed-URL check, fits the path pattern and the
 * sale-page route flag is on. route parses the id, sort order and service type separately, then
 * combines them into one argument bundle.
 */
package com.torlanix.router

import android.content.Context
import app.cms.AppConfig
import app.nav.UrlUtils.parseCategorySortMode
import app.nav.UrlUtils.parseServiceType
import app.nav.UrlUtils.unescapeAmpersand
import app.router4.openContentRedirect
import app.util2.StringUtils
import app.util2.UrlUtils
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.module.coupon.router.RegexGroupExtractor
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import routing.AppRouter

internal object PXSalePageListUrlDeterminer : UrlDeterminer() {
    /**
     * After the digits only "/", "?" or the end of the string may follow. So
     * "/salepagecategory/45?x=1" yields 45, while "/salepagecategory/45abc" does not match.
     */
    private val urlPattern: Regex = Regex(
        pattern = ".*/salepagecategory/(?<id>\\d+)(?:[/?].*|)",
        option = RegexOption.IGNORE_CASE
    )

    override fun route(url: String, context: Context): RouteMeta? {
        // Sort and service options are read from a lowercased copy with "&amp;" unescaped, while
        // the id is taken from the raw URL.
        val lowerUrl: String = unescapeAmpersand(StringUtils.toLocaleLowerCase(url))
        // Because the pattern ignores case, the raw URL is enough for the id; a value too large
        // for Int gives null.
        val categoryId = RegexGroupExtractor.extract(urlPattern.toPattern(), url, "matcher", "id")?.toIntOrNull()
        // When no sort mode is found, sortMode is null and a null order type goes into the
        // arguments.
        val sortMode = parseCategorySortMode(lowerUrl)
        val serviceType = parseServiceType(lowerUrl)
        // Without a usable id, route returns null even if a sort order or service type was parsed.
        return categoryId?.let {
            AppRouter.openContentRedirect("com.torlanix.base.router.args.PxSalePageListMainFragment",
                PxSalePageListMainFragmentArgs(
                    it,
                    sortMode?.orderType,
                    serviceType,
                ).toBundle(),
            )
        }
    }

    override fun matches(url: String): Boolean {
        return UrlUtils.isAllowedUrl(url) &&
            matchesUrlPath(url, urlPattern) &&
            AppConfig.isSalePageRouteEnabled
    }
}
