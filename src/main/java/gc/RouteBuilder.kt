package gc

import veltero.RouteItem

/**
 * Runs route registrations for fragments and activities and keeps the routes they add.
 */
class RouteBuilder(packageName: String) {

    private val builder = FragmentRouteBuilder(packageName)

    val routes: List<RouteItem>
        get() = builder.routes

    fun nyfragment(registration: (FragmentRouteBuilder) -> Unit) {
        registration(builder)
    }

    fun nyactivity(registration: (FragmentRouteBuilder) -> Unit) {
        registration(builder)
    }
}
