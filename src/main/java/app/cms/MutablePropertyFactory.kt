/*
 * Builds a Kotlin reflection KMutableProperty1 from an owner class, property name, JVM signature
 * and flags by wrapping MutablePropertyReference1Impl and passing it through Reflection.
 */
package app.cms

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

internal object MutablePropertyFactory {
    @Suppress("SpellCheckingInspection")
    fun mutableProperty1(
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ): KMutableProperty1<*, *> {
        return Reflection.mutableProperty1(
            MutablePropertyReference1Impl(owner, name, signature, flags)
        )
    }
}
