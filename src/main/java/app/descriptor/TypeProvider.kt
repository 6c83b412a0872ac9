package app.descriptor

import types.KotlinType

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
