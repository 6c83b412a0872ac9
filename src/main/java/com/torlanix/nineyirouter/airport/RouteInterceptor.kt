package com.torlanix.nineyirouter.airport

import app.router.RouteInterceptorEntry
import com.torlanix.nineyirouter.RouteMeta
import routing.RouteCallback

/**
 * A step a route passes before it opens. [intercept] either calls the callback's proceed (with the
 * same or another route) or stops the route.
 */
abstract class RouteInterceptor {

    /**
     * The route as first requested, before any interceptor replaced it.
     */
    var originRoute: RouteMeta? = null

    /**
     * The settings the current route gave this interceptor, if any.
     */
    var handler: RouteInterceptorEntry? = null

    abstract fun intercept(route: RouteMeta, callback: RouteCallback)

    /**
     * [beforeStart] is the router's own check on the route; subclasses add their conditions.
     */
    open fun shouldIntercept(route: RouteMeta, beforeStart: (RouteMeta) -> Boolean): Boolean {
        return beforeStart(route)
    }
}
