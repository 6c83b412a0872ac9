/*
 * Replaces every intercepted route with the main activity route, launched with clear-top. It
 * passes that new route down the chain instead of the original.
 */
package com.torlanix.base.router

import routing.AppRouter
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import app.route.mainActivityRoute
import routing.RouteCallback

class StartWithMainInterceptor : RouteInterceptor() {

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    override fun intercept(route: RouteMeta, callback: RouteCallback) {
        // The intercepted route is wrapped in MainActivityArgs rather than proceeded itself.
        AppRouter.mainActivityRoute(MainActivityArgs(route))
            .apply {
                withInfo {
                    activity(ClearTopActivityOptions)
                }
            }
            .run {
                // Here `this` is the new main activity route, not the route that was intercepted.
                callback.proceed(this)
            }
    }
}
