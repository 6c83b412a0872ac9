package com.torlanix.nineyirouter.interceptor

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

/**
 * An interceptor that runs before every route, except the route keys in [excludedRoutes].
 */
abstract class GlobalInterceptor : RouteInterceptor() {

    open fun excludedRoutes(): List<String> = emptyList()

    override fun shouldIntercept(route: RouteMeta, beforeStart: (RouteMeta) -> Boolean): Boolean {
        return route.path !in excludedRoutes() && super.shouldIntercept(route, beforeStart)
    }
}
