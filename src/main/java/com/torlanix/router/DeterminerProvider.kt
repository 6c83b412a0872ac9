package com.torlanix.router

import app.determiner.RouteDeterminer
import app.route.RouteRegistry
import app.routebuilder.RouteBuilder
import app.routing.RouteItem
import app.routing.RouterModule

class DeterminerProvider(val packageName: String) : RouterModule() {

    override fun getRouterBuilder(): List<RouteItem> {
        return RouteBuilder(packageName).apply(RouteRegistry.routesBuilder).routes
    }

    override fun getDeterminer(): List<RouteDeterminer<*>> {
        // The order sets priority: URL determiners first, then notification, then layout
        // determiners.
        val determiners = mutableListOf<RouteDeterminer<*>>().also {
            it.addAll(RouteUrlMatcher.urlDeterminers)
        }
        determiners.addAll(NotifyDeterminers.notifyDeterminers)
        determiners.addAll(LayoutTemplateDeterminers.layoutDeterminers)
        return determiners
    }
}
