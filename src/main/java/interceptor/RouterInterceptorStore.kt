package interceptor

import com.torlanix.nineyirouter.airport.RouteInterceptor

/**
 * The interceptors the router modules registered: [typedInterceptors] act on targets before they
 * are resolved, [interceptors] on routes.
 */
class RouterInterceptorStore {

    val typedInterceptors: MutableList<InterceptorRule<*>> = ArrayList()

    val interceptors: MutableList<Any> = ArrayList()

    /**
     * The interceptors named by class, in the given order; one not registered yet is created once
     * and kept.
     */
    fun routeInterceptors(classNames: List<String>): List<RouteInterceptor> {
        return classNames.map { name ->
            interceptors.firstOrNull { it is RouteInterceptor && it.javaClass.name == name } as RouteInterceptor?
                ?: (Class.forName(name).getDeclaredConstructor().newInstance() as RouteInterceptor).also {
                    interceptors.add(it)
                }
        }
    }
}
