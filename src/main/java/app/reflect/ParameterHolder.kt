package app.reflect

import java.lang.reflect.Type

/**
 * A reflective callable that knows the types of the parameters it is called with.
 */
interface ParameterHolder<out M> {
    fun parameterTypes(): List<Type>
}
