/*
 * Maps any route to a content-redirect route that AppRouter builds from its path and extras.
 */
package app.dispatch

import routing.AppRouter
import app.router4.openContentRedirect
import com.torlanix.nineyirouter.RouteMeta

object RouteMetaMapper : (RouteMeta) -> RouteMeta {

    override fun invoke(meta: RouteMeta): RouteMeta {
        return AppRouter.openContentRedirect(meta.path, meta.extras)
    }
}
