package determiner

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

/**
 * Turns a target of type [T] (a URL, a notification message, a layout template…) into a route.
 * A determiner names its target class, says whether it handles a target and builds the route.
 * Each of those three has several names; a subclass overrides one name of each and the others
 * read it.
 */
abstract class RouteDeterminer<T : Any> {

    open fun targetClass(): KClass<*> = getTargetClass()

    open fun getTargetClass(): KClass<*> = getRouteId()

    open fun getRouteId(): KClass<*> = getRouteInterceptorKey()

    open fun getRouteInterceptorKey(): KClass<*> = targetClass()

    open fun matches(target: T): Boolean = isMatch(target)

    open fun isMatch(target: T): Boolean = check(target)

    open fun check(target: T): Boolean = canHandle(target)

    open fun canHandle(target: T): Boolean = matches(target)

    open fun getRouteMeta(target: T, context: Context): RouteMeta? = route(target, context)

    open fun route(target: T, context: Context): RouteMeta? = determine(target, context)

    open fun determine(target: T, context: Context): RouteMeta? = getRouteMeta(target, context)
}
