package app.descriptor

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A descriptor with this property provides access to a [KotlinType]
 * of the represented entity.
 */
interface TypeProvider : DescriptorHolder {
    /**
     * Returns the type of the represented entity.
     */
    fun getDefaultType(): KotlinType
}
