/*
 * Routes allowed newestsalepage URLs to the PX sale page list, but only while AppConfig reports PX
 * mode. NewestSalePageListUrlDeterminer uses the same pattern with the opposite mode check, so for
 * a given mode value the two never both match.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.category.SalePageOrderType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.cms.AppConfig
import app.nav.UrlUtils.parseServiceType
import app.nav.UrlUtils.unescapeAmpersand
import app.router4.openContentRedirect
import routing.AppRouter
import app.util2.StringUtils
import app.util2.UrlUtils

object NewestPXSalePageListUrlDeterminer : UrlDeterminer() {

    private val newestSalePagePattern = Regex(
        """.*/newestsalepage(/.*|)""",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        return UrlUtils.isAllowedUrl(target) &&
            RouteUrlMatcher.matchesUrlPath(target, newestSalePagePattern) &&
            AppConfig.isPxMode()
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {

        // Lowercasing and unescaping "&amp;" first lets the service-type parameter be found
        // regardless of case or HTML escaping.
        val serviceType = parseServiceType(unescapeAmpersand(StringUtils.lowercase(target)))

        // Category id 0 and SalePageOrderType.n are fixed. Only the service type parsed above
        // depends on the URL, e.g. a URL without that parameter still opens the list with whatever
        // parseServiceType yields.
        return AppRouter.openContentRedirect("com.torlanix.base.router.args.PxSalePageListMainFragment",
            PxSalePageListMainFragmentArgs(0, SalePageOrderType.n.orderType, serviceType)
                .toBundle(),
        )
    }
}
