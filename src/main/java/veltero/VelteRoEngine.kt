package veltero

import android.content.Context
import dispatcher.RouteDispatcher
import interceptor.RouterInterceptorStore
import veltero.util.Logger
import veltero.util.VelteRoLogger

/**
 * The VelteRo engine's shared state: the application context, the router service that runs
 * interceptors and dispatches routes, and the logger.
 */
class VelteRoEngine {

    companion object {
        var logger: Logger = VelteRoLogger()

        var context: Context? = null

        var routerService: RouterService = RouterService(RouteDispatcher(), RouterInterceptorStore())

        var isInitialized: Boolean = false

        var instance: VelteRoEngine? = null
    }
}
