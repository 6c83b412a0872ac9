package gc

import ic.RouteSpec
import veltero.RouteItem

/**
 * Collects routes: each binds a destination class name to a route spec, keyed by the spec's key.
 */
class FragmentRouteBuilder(private val packageName: String) {

    val routes: MutableList<RouteItem> = ArrayList()

    /**
     * A class name starting with "." is taken relative to the app's package.
     */
    fun route(key: String, route: RouteSpec) {
        val className = if (key.startsWith(".")) packageName + key else key
        routes.add(RouteItem(route.key, className, route))
    }

    fun register(key: String, route: RouteSpec) = route(key, route)
}
