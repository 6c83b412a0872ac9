package app.router

import com.torlanix.nineyirouter.airport.RouteInterceptor
import routing.RouteInterceptorKey

/**
 * Holds the key of a [RouteInterceptor] and the [entry] built from it.
 */
class RouteInterceptorRegistration(val key: RouteInterceptorKey<out RouteInterceptor>) {
    /**
     * Built once from the same key, so entry.key always equals key.
     */
    val entry = RouteInterceptorEntry(key)
}
