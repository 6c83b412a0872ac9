package routing

import com.torlanix.nineyirouter.RouteMeta

/**
 * Handed to an interceptor: [proceed] lets the route (or the route it is replaced with) go on to
 * the next interceptor and then to its destination. Not calling it stops the route.
 */
fun interface RouteCallback {
    fun proceed(route: RouteMeta)
}
