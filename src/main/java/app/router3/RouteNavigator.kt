/*
 * The contract both navigators implement: open a route from a context and pass the route to the
 * callback.
 */
package app.router3

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

interface RouteNavigator {
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun navigate(
        route: RouteMeta,
        context: Context,
        callback: (route: RouteMeta) -> Unit,
    )
}
