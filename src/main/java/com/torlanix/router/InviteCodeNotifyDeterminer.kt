/*
 * Routes a notification to InviteCodeFragment through a content redirect when its TargetType maps
 * to MGOInvitingFriends. InviteCodeUrlDeterminer opens the same fragment for matching URLs.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.page.PageRoute
import app.router4.openContentRedirect
import routing.AppRouter
import kotlin.reflect.KClass

internal object InviteCodeNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun isMatch(target: NotifyMessage): Boolean {
        return PageRoute.from(target.TargetType) == PageRoute.MGOInvitingFriends
    }

    override fun getRouteId(): KClass<*> {
        return NotifyMessage::class
    }

    /**
     * The message content is not read, so the destination is the same for every matching
     * notification.
     */
    override fun getRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        return AppRouter.openContentRedirect(
            "com.torlanix.base.router.args.InviteCodeFragment")
    }
}
