/*
 * Claims allowed URLs whose path matches the binding-favorite-location pattern, ignoring case. It
 * opens them as a web page for BindingFavoriteLocationFragment, passing the full URL through.
 */
package com.torlanix.router

import android.content.Context
import android.os.Bundle
import args.putArgument
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.router4.openWebPageWithBundle
import utils.isAllowedUrl

internal object BindingFavoriteLocationUrlDeterminer : UrlDeterminer() {

    /**
     * Anything may come before and after the fixed segment, so a path such as
     * /V2/Location/BindingFavoriteLocation/edit matches.
     */
    private val urlPattern = ".*/v2/location/bindingfavoritelocation.*".toRegex(RegexOption.IGNORE_CASE)

    override fun isMatch(target: String): Boolean {
        return target.isAllowedUrl() && target.matchesUrlPath(urlPattern)
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        return openWebPageWithBundle(
            "com.torlanix.base.router.args.BindingFavoriteLocationFragment",
            Bundle().apply {
                // The whole target string is stored as a String argument under the key extraUrl.
                String::class.java.putArgument(this, target, "extraUrl")
            }
        )
    }
}
