package app.router

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import routing.RouteInterceptorKey

/**
 * Holds the key of a [RouteInterceptor] together with optional [RouteMeta] handlers.
 */
open class RouteInterceptorEntry(val key: RouteInterceptorKey<out RouteInterceptor>) {
    /**
     * Called with the route's metadata when this interceptor handles it; null leaves the route
     * without a callback.
     */
    var onIntercept: ((RouteMeta) -> Unit)? = null
    var transform: ((RouteMeta) -> RouteMeta)? = null

    /** Set by the page that asked for the route, for what it does once the route is settled. */
    var onFinish: ((RouteMeta) -> Unit)? = null
}
