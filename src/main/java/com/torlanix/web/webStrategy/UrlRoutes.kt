package com.torlanix.web.webStrategy

import routing.AppRouter
import veltero.VelteRo
import com.torlanix.nineyirouter.RouteMeta

/**
 * The route a link leads to, opened with the intent [flags]: the app's screen that a URL
 * determiner finds for [url]; else a route keyed by the link itself, which the router's fallback
 * hands to the system ([action] is the intent action such a link is opened with: VIEW for a web
 * link).
 */
fun AppRouter.routeToUrl(url: String, flags: Int, action: String): RouteMeta {
    val route = VelteRo.for_(url).takeUnless { it.isEmpty() } ?: createRouteMeta(url)
    route.flags = flags
    return route
}
