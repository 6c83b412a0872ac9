package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/**
 * A descriptor with this property provides access to the class
 * descriptor associated with the represented entity
 */
interface DescriptorProvider : DescriptorHolder {
    /**
     * Returns the class descriptor tied to the represented entity.
     */
    fun getClassDescriptor(): ClassDescriptor
}
