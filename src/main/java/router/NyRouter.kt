/*
 * A companion named Factory holds the routing helpers. Each builds a RouteMeta through VelteRo,
 * and isInitialized reports the engine's state. instance starts null until it is set.
 */
package router

import androidx.annotation.StringRes
import com.torlanix.nineyirouter.RouteMeta
import veltero.VelteRo
import veltero.VelteRoEngine

/**
 * Builds routes from route keys held in string resources.
 */
class NyRouter {

    companion object Factory {

        var instance: NyRouter? = null

        val isInitialized: Boolean
            get() = VelteRoEngine.isInitialized

        fun route(@StringRes keyRes: Int): RouteMeta = VelteRo.route(keyRes)

        fun build(@StringRes keyRes: Int): RouteMeta = route(keyRes)

        fun build(router: NyRouter, key: String): RouteMeta = VelteRo.createRouteMeta(key)
    }
}
