/*
 * Claims allowed URLs whose path matches the fsevent pattern, ignoring case, and opens them in
 * FeverSocialWebFragment with the full URL as its argument.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.router4.openWebPageWithBundle
import utils.isAllowedUrl

internal object FeverSocialUrlDeterminer : UrlDeterminer() {

    /**
     * A numeric segment followed by a slash is required after fsevent; the alternation allows
     * anything or nothing after that slash, so /fsevent/12/ matches.
     */
    private val urlPattern = ".*/fsevent/\\d+/(.*|)".toRegex(RegexOption.IGNORE_CASE)

    override fun isMatch(target: String): Boolean {
        return target.isAllowedUrl() && target.matchesUrlPath(urlPattern)
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        // The unmodified target URL is the only value placed in the arguments.
        val builder = FeverSocialWebFragmentArgs(target)
        return openWebPageWithBundle("com.torlanix.base.router.args.FeverSocialWebFragment", builder.toBundle())
    }
}
