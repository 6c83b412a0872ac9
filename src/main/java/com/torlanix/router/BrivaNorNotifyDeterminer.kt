/*
 * Routes a notification to BrivaNorFragment through a content redirect when PageRoute.from maps
 * its TargetType to MemberProfile.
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

internal object BrivaNorNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun isMatch(target: NotifyMessage): Boolean {
        return PageRoute.from(target.TargetType) == PageRoute.MemberProfile
    }

    /**
     * Registers this determiner under the NotifyMessage class.
     */
    override fun getRouteId(): KClass<*> {
        return NotifyMessage::class
    }

    /**
     * No field of the message is read here, so every matching notification opens the same screen.
     */
    override fun getRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        return AppRouter.openContentRedirect(
            "com.torlanix.base.router.args.BrivaNorFragment")
    }
}
