/*
 * Opens the question screen inside web-view content for a shop-scoped /ref/ question-list link.
 * The shop id is built into the pattern the first time the object is used. So
 * ".../ref/123/questionlist/" matches only when the shop id is 123.
 */
package com.torlanix.router

import android.content.Context
import app.cms.AppConfig
import app.route.webViewContentRoute
import app.util2.UrlUtils
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import routing.AppRouter

internal object QuestionRefDeterminer : UrlDeterminer() {
    private val urlPattern = Regex(
        pattern = ".*(?:/v2/official|)/ref/" + AppConfig.getShopId() + "/questionlist/?",
        option = RegexOption.IGNORE_CASE
    )

    /**
     * The URL is not passed on; every matching link opens the same question screen.
     */
    override fun route(url: String, context: Context): RouteMeta {
        return AppRouter.webViewContentRoute(
            WebActivityArgs(
                targetName = "com.torlanix.base.router.args.QuestionFragment"
            )
        )
    }

    override fun matches(url: String): Boolean {
        return UrlUtils.isAllowedUrl(url) && matchesUrlPath(url, urlPattern)
    }
}
