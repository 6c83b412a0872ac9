/*
 * Claims allowed URLs whose path matches the inviting-friends pattern, ignoring case, and opens
 * InviteCodeFragment without passing the URL on.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.router4.openContentRedirect
import routing.AppRouter
import utils.isAllowedUrl

internal object InviteCodeUrlDeterminer : UrlDeterminer() {

    /**
     * The trailing group accepts any suffix, so /MyAccount/InvitingFriendsList matches as well as
     * /myaccount/invitingfriends.
     */
    private val urlPattern = ".*/myaccount/invitingfriends(.*)".toRegex(RegexOption.IGNORE_CASE)

    override fun isMatch(target: String): Boolean {
        return target.isAllowedUrl() && target.matchesUrlPath(urlPattern)
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        return AppRouter.openContentRedirect(
            "com.torlanix.base.router.args.InviteCodeFragment")
    }
}
