/*
 * Routes a regular-order notification straight to the regular-order screen. matches only compares
 * the target type. route reads nothing from the message.
 */
package com.torlanix.router

import android.content.Context
import app.page.PageRoute
import app.router4.openFragment
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import determiner.RouteDeterminer

internal object RegularOrderNotifyDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun route(target: NotifyMessage, context: Context): RouteMeta {
        return openFragment(
            targetDestination = "com.torlanix.base.router.args.RegularOrderFragment"
        )
    }

    /**
     * Any target type other than RegularOrder is declined.
     */
    override fun matches(target: NotifyMessage): Boolean {
        return PageRoute.from(target.TargetType) == PageRoute.RegularOrder
    }

    override fun targetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }
}
