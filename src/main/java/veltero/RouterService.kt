package veltero

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.airport.RouterAirport
import dispatcher.RouteDispatcher
import interceptor.RouterInterceptorStore
import routing.RouteCallback

/**
 * Runs a route through its interceptors, the global ones first, then those its spec names, in
 * order, then any other the route gave settings to; each may stop the route, pass it on, or pass
 * on a route to another key, which then runs through that key's interceptors. What comes out is opened by the [dispatcher]. A key with no
 * destination goes to the fallback.
 */
class RouterService(val dispatcher: RouteDispatcher, val interceptorStore: RouterInterceptorStore) {

    fun navigate(route: RouteMeta, context: Context, callback: LoginView?) {
        val item = RouterAirport.destinations[route.path]
        if (item == null) {
            RouterAirport.fallback.onLost(route, context)
            return
        }
        val chain = ArrayList<RouteInterceptor>(RouterAirport.globalInterceptors)
        val specInterceptors = item.spec?.interceptors ?: emptyList()
        chain.addAll(interceptorStore.routeInterceptors(specInterceptors))
        // Interceptors the route itself gave settings to (InfoBuilder.withInterceptInfo) run too.
        chain.addAll(interceptorStore.routeInterceptors(route.interceptorEntries.keys.filter { it !in specInterceptors }))
        proceed(chain, 0, route, route, context, callback)
    }

    private fun proceed(
        chain: List<RouteInterceptor>,
        index: Int,
        origin: RouteMeta,
        route: RouteMeta,
        context: Context,
        callback: LoginView?,
    ) {
        if (index >= chain.size) {
            dispatcher.dispatch(route, context, callback)
            return
        }
        val interceptor = chain[index]
        if (!interceptor.shouldIntercept(route) { RouterAirport.destinations.containsKey(it.path) }) {
            proceed(chain, index + 1, origin, route, context, callback)
            return
        }
        interceptor.originRoute = origin
        interceptor.handler = route.interceptorEntries[interceptor.javaClass.name]
        VelteRoEngine.logger.logInfo(message = "[${route.path}] intercepted by ${interceptor.javaClass.simpleName}")
        interceptor.intercept(route, RouteCallback { next ->
            if (next.path == route.path) {
                proceed(chain, index + 1, origin, next, context, callback)
            } else {
                // A route replaced by another key starts over with that key's own interceptors.
                navigate(next, context, callback)
            }
        })
    }
}
