package routing

import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.reflect.KClass

/**
 * Names an interceptor type, so per-route settings can be attached to that interceptor.
 */
class RouteInterceptorKey<T : RouteInterceptor>(val type: KClass<T>)
