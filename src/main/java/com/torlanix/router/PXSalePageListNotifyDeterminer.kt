/*
 * Routes a notification whose target type is a mall or shop sale-page category to the sale-page
 * list screen. The category id is read from CustomField1. matches also requires the sale-page
 * route flag to be on.
 */
package com.torlanix.router

import android.content.Context
import app.cms.AppConfig
import app.page.PageRoute
import app.router4.openContentRedirect
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import routing.AppRouter
import determiner.RouteDeterminer

internal object PXSalePageListNotifyDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun route(target: NotifyMessage, context: Context): RouteMeta {
        // CustomField1 must hold an integer; surrounding spaces are trimmed, so " 45 " gives 45. A
        // blank or non-numeric value makes toInt throw NumberFormatException.
        val categoryId = target.CustomField1.trim().toInt()
        return AppRouter.openContentRedirect("com.torlanix.base.router.args.PxSalePageListMainFragment",
            PxSalePageListMainFragmentArgs(categoryId).toBundle(),
        )
    }

    override fun matches(target: NotifyMessage): Boolean {
        // Both category kinds lead to the same screen; any other target type, or a disabled flag,
        // is declined.
        val pageRoute = PageRoute.from(target.TargetType)
        return (pageRoute == PageRoute.MallSalePageCategory || pageRoute == PageRoute.ShopSalePageCategory) &&
            AppConfig.isSalePageRouteEnabled
    }

    override fun targetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }
}
