package app.router.link

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import routing.Destination
import veltero.LoginView

/**
 * Wraps a RouteMeta as a Destination; [navigation] is passed along when navigating.
 */
class RouteMetaDestination(val route: RouteMeta) : Destination() {
    /**
     * Null unless a caller assigns it, in which case navigate passes null as the LoginView.
     */
    var navigation: LoginView? = null

    /**
     * Navigation always runs at once and is never deferred.
     */
    override fun isDeferred(): Boolean = false

    override fun navigate(context: Context?) {
        route.navigate(context, navigation)
    }
}
