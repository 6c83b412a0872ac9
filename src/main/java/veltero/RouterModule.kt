package veltero

import com.torlanix.nineyirouter.airport.RouterAirport
import determiner.RouteDeterminer

/**
 * A source of routes for the router: a navigation graph ([routingBase]), registered routes
 * ([getRouterBuilder]) and determiners. Each module registers itself with [RouterAirport] when
 * created, so its determiners take part in resolving targets.
 */
abstract class RouterModule : RouteItem() {

    init {
        RouterAirport.modules.add(this)
    }

    open val routingBase: Int?
        get() = null

    open val urlDeterminers: List<RouteDeterminer<*>>
        get() = emptyList()

    open fun getRouterBuilder(): List<RouteItem> = emptyList()

    open fun getDeterminer(): List<RouteDeterminer<*>> = urlDeterminers

    override val navGraphId: Int?
        get() = routingBase

    override val routes: List<RouteItem>?
        get() = getRouterBuilder()
}
