/*
 * Opens the O2O location list for notifications whose TargetType maps to LocationList. It uses the
 * app's default shop id rather than any value from the notification.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.cms.AppConfig
import determiner.RouteDeterminer
import kotlin.reflect.KClass
import app.page.PageRoute
import app.router4.openContentRedirect
import routing.AppRouter

internal object O2OLocationListNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun getTargetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }

    override fun matches(target: NotifyMessage): Boolean {
        return PageRoute.from(target.TargetType) == PageRoute.LocationList
    }

    override fun getRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        // The destination and arguments match the storelist and ref URL routes, so these entry
        // points all show the default shop's locations.
        return AppRouter.openContentRedirect("com.torlanix.base.router.args.O2OLocationListFragment",
            O2OLocationListFragmentArgs(AppConfig.getDefaultShopId()).toBundle(),
        )
    }
}
