/*
 * Guards routes that need a logged-in account. shouldIntercept fires only when the base check
 * passes and no cached account exists. intercept then starts three listed destinations directly
 * and hands every other route to the handler's onIntercept. Neither branch calls callback.proceed.
 */
package com.torlanix.base.router

import routing.AppRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import app.common.ArrayUtils
import res.R_string_common
import routing.RouteCallback

class LoginInterceptor : RouteInterceptor() {

    override fun intercept(route: RouteMeta, callback: RouteCallback) {
        // Prefers originRoute over the current route when it is set, and copies it so the route
        // can be started again later.
        val originMeta = originRoute ?: route
        val entry = AppRouter.copyRoute(originMeta)

        val destinationId = route.destinationName
        when (destinationId) {
            // These destinations skip the login requirement even without a cached account; the
            // first is matched by a string resource, the other two by literal names.
            route.context.getString(R_string_common.routingCouponPointExchangeListActivity),
            "com.torlanix.base.router.args.BrivaNorSettingActivity",
            "com.torlanix.base.router.args.MemberLoyaltyPoint" -> {
                // not require login
                entry.start(route.context, null)
            }
            else -> {
                // When handler or its onIntercept is null, the route goes nowhere.
                handler?.onIntercept?.invoke(entry)
            }
        }
    }

    override fun shouldIntercept(route: RouteMeta, beforeStart: (RouteMeta) -> Boolean): Boolean {
        return super.shouldIntercept(route, beforeStart) && !ArrayUtils.hasCachedAccount()
    }
}
