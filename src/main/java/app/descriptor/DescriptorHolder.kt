package app.descriptor

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * An entity that has a Kotlin type.
 */
interface DescriptorHolder {
    /**
     * Returns the type of the represented entity.
     */
    fun getType(): KotlinType
}
