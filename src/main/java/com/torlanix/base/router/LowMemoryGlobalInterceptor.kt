/*
 * Checks memory before each route not listed in excludedRoutes. When memory is low, it drops the
 * requested route, shows a short toast and launches the main activity with clear-top. Otherwise
 * the route proceeds unchanged.
 */
package com.torlanix.base.router

import android.widget.Toast
import app.dispatch.AppUtils
import routing.AppRouter
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import com.google.common.collect.ImmutableList
import res.R_string_common
import app.route.mainActivityRoute
import routing.RouteCallback

/**
 * A global interceptor that sends the user back to the main activity with a toast when memory is low.
 */
class LowMemoryGlobalInterceptor : GlobalInterceptor() {

    /**
     * Routes named here bypass the memory check.
     */
    override fun excludedRoutes(): List<String> {
        return ImmutableList.of("com.torlanix.base.router.args.MainActivity")
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    override fun intercept(route: RouteMeta, callback: RouteCallback) {
        if (AppUtils.isMemoryLow) {
            Toast.makeText(route.context, route.context.getString(R_string_common.low_memory), Toast.LENGTH_SHORT)
                .show()

            // callback.proceed is not called in this branch, so only the main activity starts,
            // with the activities above it cleared.
            AppRouter.mainActivityRoute(MainActivityArgs()).apply {
                withInfo {
                    activity(ClearTopActivityConfig)
                }
                start(route.context, null)
            }
        } else {
            callback.proceed(route)
        }
    }
}
