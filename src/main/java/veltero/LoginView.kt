package veltero

import com.torlanix.nineyirouter.RouteMeta

/**
 * Callback given to a route's navigate: told when the destination has been opened.
 */
interface LoginView {
    fun onArrival(route: RouteMeta)
}
