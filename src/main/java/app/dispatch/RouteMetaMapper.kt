package app.dispatch

import app.router.AppRouter
import app.router4.AppRouteHelper
import com.torlanix.nineyirouter.RouteMeta

object RouteMetaMapper : (RouteMeta) -> RouteMeta {

    override fun invoke(meta: RouteMeta): RouteMeta {
        // A rejected route is replaced by a content redirect for the same path and extras.
        return AppRouteHelper.openContentRedirect(AppRouter, meta.path, meta.extras)
    }
}
