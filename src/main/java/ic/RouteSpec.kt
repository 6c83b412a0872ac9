package ic

import kotlin.reflect.KClass

/**
 * Describes a route: its key, the type of its arguments and the class names of the interceptors
 * it runs through. A spec gives either [argsClass] or [argsType], and either the [interceptors]
 * property or the function; each one reads the other.
 */
interface RouteSpec {
    val key: String

    val argsClass: KClass<*>
        get() = argsType()

    fun argsType(): KClass<*> = argsClass

    val interceptors: List<String>
        get() = interceptors()

    fun interceptors(): List<String> = interceptors
}
