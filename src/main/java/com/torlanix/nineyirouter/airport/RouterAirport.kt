package com.torlanix.nineyirouter.airport

import android.content.Context
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import veltero.RouteFallback
import veltero.RouteItem
import veltero.RouterModule

/**
 * The router's registry: the destination of every route key, the global interceptors, the
 * fallback for unknown keys and the router modules that supply determiners.
 */
object RouterAirport {

    /**
     * Route key to its registered destination.
     */
    val destinations: MutableMap<String, RouteItem> = LinkedHashMap()

    val navInflater: RouteNavInflater = RouteNavInflater(destinations)

    /**
     * Every router module created, in creation order; their determiners resolve URLs and other
     * targets into routes.
     */
    val modules: MutableList<RouterModule> = ArrayList()

    var globalInterceptors: List<GlobalInterceptor> = emptyList()
        private set

    var fallback: RouteFallback = RouteFallback
        private set

    var context: Context? = null
        private set

    fun init(context: Context, interceptors: List<GlobalInterceptor>, fallback: RouteFallback) {
        this.context = context.applicationContext ?: context
        this.globalInterceptors = interceptors
        this.fallback = fallback
    }
}
