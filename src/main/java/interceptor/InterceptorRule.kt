package interceptor

import kotlin.reflect.KClass

/**
 * Rewrites a target of type [targetType] (e.g. a URL string) before it is resolved into a route;
 * returning null stops the target.
 */
interface InterceptorRule<T : Any> {
    val targetType: KClass<T>

    fun intercept(target: T): T?
}
