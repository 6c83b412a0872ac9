/*
 * Sends notifications whose TargetType maps to PageRoute.LoyaltyPoint to memberLoyaltyPointRoute.
 * Both loyalty-point URL determiners in this package reach the same route.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.route.memberLoyaltyPointRoute
import app.page.PageRoute
import routing.AppRouter
import kotlin.reflect.KClass

internal object MemberLoyaltyPointNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun isMatch(target: NotifyMessage): Boolean {
        return PageRoute.from(target.TargetType) == PageRoute.LoyaltyPoint
    }

    override fun getRouteId(): KClass<*> {
        return NotifyMessage::class
    }

    /**
     * Nothing from the notification is forwarded to the route.
     */
    override fun getRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        return AppRouter.memberLoyaltyPointRoute()
    }
}
