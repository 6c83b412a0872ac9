/*
 * Handles notifications whose TargetType maps to TelriNexDetailV2 by building a V2 trade order
 * detail URL and opening the MyTradesDetailV2 page with it. Unlike the first detail route,
 * CustomField1 is inserted as a path segment exactly as given, with no splitting.
 */
package com.torlanix.router

import android.content.Context
import app.api3.ApiUrls
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass
import app.page.PageRoute
import app.router4.openContentRedirect
import routing.AppRouter

internal object MyTelriNexDetailV2NotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun getTargetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }

    override fun matches(target: NotifyMessage): Boolean {
        return PageRoute.from(target.TargetType) == PageRoute.TelriNexDetailV2
    }

    override fun getRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        val urlParameters = target.CustomField1
        var stringBuilder = "https://" +
            ApiUrls.endpoints.getHost() +
            "/V2/TradesOrder/TradesOrderDetail/" +
            urlParameters + "?shopId="

        stringBuilder += ApiUrls.endpoints.getShopId()
        return AppRouter.openContentRedirect("com.torlanix.base.router.args.MyTradesDetailV2",
            MyTradesDetailFragmentArgs(stringBuilder).toBundle(),
        )
    }
}
