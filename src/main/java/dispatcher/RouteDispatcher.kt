package dispatcher

import android.app.Activity
import android.content.Context
import app.router3.ActivityNavigator
import app.router3.FragmentNavigator
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouterAirport
import veltero.LoginView

/**
 * Opens a route that has passed its interceptors: an Activity destination is started with an
 * Intent carrying the route's extras; a Fragment destination is shown in the host activity's
 * content view unless the route set its own navigator.
 */
class RouteDispatcher {

    fun dispatch(route: RouteMeta, context: Context, callback: LoginView?) {
        if (!RouterAirport.destinations.containsKey(route.path)) {
            RouterAirport.fallback.onLost(route, context)
            return
        }
        val navigator = route.navigator
            ?: if (Activity::class.java.isAssignableFrom(route.destination)) {
                ActivityNavigator()
            } else {
                FragmentNavigator().apply {
                    containerId = android.R.id.content
                    transitionType = FragmentNavigator.TransitionType.AddStack
                }
            }
        navigator.navigate(route, context) { arrived -> callback?.onArrival(arrived) }
    }
}
