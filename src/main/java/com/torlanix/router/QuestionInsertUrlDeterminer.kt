/*
 * Sends a question-insert URL to the question screen. The URL is first rebuilt so that it always
 * points at the configured host over https. matches needs only the allowed-URL check and the path
 * pattern.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import app.cms.AppConfig
import app.router4.openWebPageWithBundle
import app.util2.UrlUtils
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

internal object QuestionInsertUrlDeterminer : UrlDeterminer() {
    /**
     * Matching is case-insensitive and the path must contain /question/questioninsert/0.
     */
    private val urlPattern: Regex = Regex(
        pattern = ".*/question/questioninsert/0",
        option = RegexOption.IGNORE_CASE
    )

    override fun route(url: String, context: Context): RouteMeta {
        val uri = Uri.parse(url)
        val newUri = uri.buildUpon()
            .scheme("https")
            .authority(AppConfig.host)
            .build()
        return openWebPageWithBundle(
            targetDestination = "com.torlanix.base.router.args.QuestionInsert",
            bundle = QuestionInsertFragmentArgs(targetUrl = newUri.toString()).toBundle()
        )
    }

    override fun matches(url: String): Boolean {
        return UrlUtils.isAllowedUrl(url) && matchesUrlPath(url, urlPattern)
    }
}
