package app.router

import android.content.Intent
import app.modules.ModuleRegistry
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import routing.RouteInterceptorKey

/**
 * Holds the key of a [RouteInterceptor] and the [entry] built from it.
 */
class RouteInterceptorRegistration(val key: RouteInterceptorKey<out RouteInterceptor>) {
    /**
     * Built once from the same key, so entry.key always equals key.
     */
    val entry = RouteInterceptorEntry(key)

    /** The settings the interceptor is handed: the same [entry]. */
    val interceptInfo: RouteInterceptorEntry get() = entry

    /**
     * A route the interceptor rejects opens the login page, which follows [mapper]'s route for it
     * ("afterfDestination") once the member is in.
     */
    fun onReject(mapper: (RouteMeta) -> RouteMeta) {
        entry.onIntercept = { meta ->
            val context = meta.context
            context.startActivity(Intent(context, ModuleRegistry.getUserSession().loginClass).putExtra("afterfDestination", mapper(meta)))
        }
    }
}
