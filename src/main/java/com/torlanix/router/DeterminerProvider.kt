/*
 * Supplies this router module's routes, built by applying RouteRegistry to a RouteBuilder for the
 * given package name, and one flat list of every determiner from the three determiner groups.
 */
package com.torlanix.router

import determiner.RouteDeterminer
import app.route.RouteRegistry
import gc.RouteBuilder
import veltero.RouteItem
import veltero.RouterModule

class DeterminerProvider(val packageName: String) : RouterModule() {

    override fun getRouterBuilder(): List<RouteItem> {
        return RouteBuilder(packageName).apply(RouteRegistry).routes
    }

    override fun getDeterminer(): List<RouteDeterminer<*>> {
        // The combined list holds the URL determiners first, then the notification determiners,
        // then the layout-template determiners.
        val determiners = mutableListOf<RouteDeterminer<*>>().also {
            it.addAll(RouteUrlMatcher.urlDeterminers)
        }
        determiners.addAll(NotifyDeterminers.notifyDeterminers)
        determiners.addAll(LayoutTemplateDeterminers.layoutDeterminers)
        return determiners
    }
}
