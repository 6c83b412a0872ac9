package veltero

import ic.RouteSpec

/**
 * An entry given to the router: either one route ([key] bound to the class [destinationName] and
 * its [spec]) or a module that brings a navigation graph, interceptors and routes of its own.
 */
open class RouteItem(
    key: String? = null,
    val destinationName: String? = null,
    val spec: RouteSpec? = null,
) {
    open val key: String = key ?: javaClass.name

    open val navGraphId: Int?
        get() = null

    open val interceptors: List<Any>?
        get() = null

    open val routes: List<RouteItem>?
        get() = null
}
