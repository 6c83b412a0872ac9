package veltero

import androidx.annotation.StringRes
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouterAirport
import com.torlanix.nineyirouter.exception.InitException
import determiner.RouteDeterminer

/**
 * The router's entry point: builds a route for a key, or resolves any target (a URL, a
 * notification message, a layout template) into a route through the registered determiners.
 */
object VelteRo {

    @JvmField
    var isBeenInitialize: Boolean = false

    @JvmStatic
    val instance: VelteRo
        get() = this

    fun createRouteMeta(key: String): RouteMeta = RouteMeta(VelteRoEngine.context, key)

    /**
     * The route whose key is the text of the given string resource.
     */
    fun route(@StringRes keyRes: Int): RouteMeta {
        val context = VelteRoEngine.context ?: throw InitException("VelteRo::Init::Invoke init(context) first!")
        return createRouteMeta(context.getString(keyRes))
    }

    /**
     * The typed interceptors for the target's type run first and may rewrite or stop it; then the
     * first determiner of the target's type that matches builds the route. With no match the
     * route is empty ([RouteMeta.isEmpty]).
     */
    @Suppress("UNCHECKED_CAST")
    fun for_(target: Any): RouteMeta {
        val context = VelteRoEngine.context ?: throw InitException("VelteRo::Init::Invoke init(context) first!")
        var current: Any = target
        for (rule in VelteRoEngine.routerService.interceptorStore.typedInterceptors) {
            if (rule.targetType.isInstance(current)) {
                current = (rule as interceptor.InterceptorRule<Any>).intercept(current) ?: return RouteMeta(context, "")
            }
        }
        for (module in RouterAirport.modules) {
            for (determiner in module.getDeterminer()) {
                val typed = determiner as RouteDeterminer<Any>
                if (typed.targetClass().isInstance(current) && typed.matches(current)) {
                    typed.getRouteMeta(current, context)?.let { return it }
                }
            }
        }
        return RouteMeta(context, "")
    }
}
