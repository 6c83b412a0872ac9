package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Wraps one ClassDescriptor as a DescriptorProvider, and equality, hash code, reported type and
 * toString are all taken from that descriptor.
 */
open class ClassTypeWrapper(
    @JvmField val classDescriptor: ClassDescriptor,
    alias: ClassTypeWrapper?
) : DescriptorHolder, DescriptorProvider {

    @JvmField
    val descriptorAlias: ClassDescriptor = classDescriptor

    /**
     * Anything that is not a ClassTypeWrapper casts to null and compares unequal, since
     * classDescriptor is non-null.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassTypeWrapper)?.classDescriptor
    }

    override fun getType(): KotlinType {
        return classDescriptor.defaultType
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    final override fun getClassDescriptor(): ClassDescriptor = classDescriptor

    /**
     * Renders the default type, so a type printed as Foo gives Class{Foo}.
     */
    override fun toString(): String =
        StringBuilder().run {
            append("Class{")
            append(classDescriptor.defaultType)
            append('}')
            toString()
        }

}
