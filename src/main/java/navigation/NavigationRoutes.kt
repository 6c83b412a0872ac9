package navigation

import com.torlanix.MainActivity
import com.torlanix.nineyirouter.RouteMeta
import veltero.VelteRo

/**
 * Routes to the app's fixed pages.
 */
object NavigationRoutes {

    /** The route to the main page (MainActivity), by its route key. */
    @JvmStatic
    fun mainPage(): RouteMeta = VelteRo.createRouteMeta(MainActivity::class.java.name)
}
