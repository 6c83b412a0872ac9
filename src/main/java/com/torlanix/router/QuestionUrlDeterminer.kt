/*
 * Opens the question screen inside web-view content for customer-service-center URLs. These are
 * accepted only while ArrayUtils.hasCachedAccount() returns false.
 */
package com.torlanix.router

import android.content.Context
import app.route.webViewContentRoute
import app.util2.UrlUtils
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import routing.AppRouter
import app.common.ArrayUtils

internal object QuestionUrlDeterminer : UrlDeterminer() {
    /**
     * Matches ".../question/customerservicecenter" with or without further path after a "/".
     */
    private val urlPattern = Regex(
        pattern = ".*/question/customerservicecenter(/.*|)",
        option = RegexOption.IGNORE_CASE
    )

    override fun route(url: String, context: Context): RouteMeta? {
        return AppRouter.webViewContentRoute(
            WebActivityArgs(
                targetName = "com.torlanix.base.router.args.QuestionFragment"
            )
        )
    }

    /**
     * When hasCachedAccount() is true, matches returns false and this determiner declines the URL
     * even though its path fits.
     */
    override fun matches(url: String): Boolean {
        return UrlUtils.isAllowedUrl(url) &&
            matchesUrlPath(url, urlPattern) &&
            !ArrayUtils.hasCachedAccount()
    }
}
