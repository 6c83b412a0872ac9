/*
 * Supplies a member scope whose getFunctions builds, on each call, one function named clone for
 * the owner class. The function is created as a declaration with no annotations and no source. It
 * is then initialized with a null first argument, the owner's this-receiver, two empty lists, the
 * built-in Any return type, open modality and the restricted visibility.
 */
package app.fallback

import annotations.AnnotationSet
import impl.FunctionImpl
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import model.ClassInfo
import model.SourceInfo
import model.VisibilityKinds
import naming.SymbolName
import resolve.ClassUtils
import scope.FunctionsMemberScope
import shopmain.ui.ListFactory
import sync.CacheFactory

/**
 * Member scope that declares a single open clone() function on its owner class.
 */
internal class CloneMethodDescriptor(
    storageManager: CacheFactory,
    containingClass: ClassInfo
) : FunctionsMemberScope(storageManager, containingClass) {

    companion object {
        /**
         * The single name shared by every clone function this scope builds.
         */
        val cloneName: SymbolName = SymbolName.identifier("clone")
    }

    override fun getFunctions(): List<kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor> {
        val cloneFunction = FunctionImpl.create(
            /* ownerDescriptor = */ ownerClass,
            /* annotations = */ AnnotationSet.Companion.empty,
            /* name = */ cloneName,
            /* kind = */ CallableMemberDescriptor.Kind.DECLARATION,
            /* source = */ SourceInfo.none
        )
        // Initialization must follow create, since create alone gives no receiver, return type,
        // modality or visibility.
        cloneFunction.initialize(
            null, ownerClass.getThisReceiver(),
            emptyList(),
            emptyList(),
            /* returnType = */ ClassUtils.builtInsOf(ownerClass).anyType(),
            /* modality = */ Modality.OPEN,
            /* visibility = */ VisibilityKinds.restricted
        )
        return ListFactory.singletonList(cloneFunction)
    }

}
