/*
 * Provides three stateless helpers: a recursive expansion of type markers through type parameter
 * bounds and inline class underlying types, a lookup of a NumberPicker's text field, and a class
 * lookup that gives null instead of throwing. expandType keeps its cycle guard in the set the
 * caller passes in.
 */
package app.coupon7

import android.widget.EditText
import android.widget.NumberPicker

import kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext as TypeSystemContext

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker as FlexibleType
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker as KotlinType
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker as TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker as TypeConstructor

import java.util.HashSet

object ClassUtils {
    /**
     * Expands the type through its alias descriptor or abbreviation while keeping its nullability; returns null
     * when a type constructor is reached a second time.
     */
    fun expandType(
        typeSystem: TypeSystemContext,
        type: KotlinType,
        visitedAliases: HashSet<TypeConstructor?>
    ): KotlinType? {
        // The set is shared by every recursive call, so a constructor met twice along one
        // expansion chain (a cycle) returns null, and that null propagates up through each caller
        // level.
        val constructor: TypeConstructor = typeSystem.typeConstructor(type)
        val isAlreadyVisited: Boolean = !visitedAliases.add(constructor)
        if (isAlreadyVisited) {
            return null
        }

        // For a type parameter, its representative upper bound is expanded. For example, a T?
        // whose bound expands to a non-null String yields that String made nullable, while an
        // already nullable result is returned as is.
        typeSystem.getTypeParameterClassifier(constructor)?.let { typeAliasDescriptor: TypeAliasDescriptor ->
            val expandedUnderlyingType: KotlinType =
                expandType(typeSystem, typeSystem.getRepresentativeUpperBound(typeAliasDescriptor), visitedAliases)
                    ?: return null
            return if (!typeSystem.isNullableType(expandedUnderlyingType) && typeSystem.isMarkedNullable(type)) {
                typeSystem.makeNullable(expandedUnderlyingType)
            } else expandedUnderlyingType

        }
        // Any other type that is not an inline class is treated as fully expanded.
        if (!typeSystem.isInlineClass(constructor)) {
            return type
        }

        // Handle type aliases
        val uType: KotlinType = typeSystem.getUnsubstitutedUnderlyingType(type) ?: return null
        val expandedUType: KotlinType = expandType(typeSystem, uType, visitedAliases) ?: return null
        // A nullable inline class type gets its expanded underlying type made nullable. If that
        // type is already nullable or is a primitive FlexibleType, the original nullable type is
        // returned unchanged instead.
        return if (typeSystem.isNullableType(type)) {
            if (!typeSystem.isNullableType(expandedUType) &&
                !(expandedUType is FlexibleType && typeSystem.isPrimitiveType(expandedUType))
            ) {
                typeSystem.makeNullable(expandedUType)
            } else type
        } else expandedUType

    }

    fun findEditText(picker: NumberPicker): EditText? {
        // Only direct children are scanned; the first EditText wins, and null comes back when
        // there is none.
        for (i in 0 until picker.childCount) {
            if (picker.getChildAt(i) is EditText) {
                return picker.getChildAt(i) as EditText
            }
        }
        return null
    }

    fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? {
        return try {
            // Passing false skips static initialization. Only ClassNotFoundException becomes null;
            // other throwables propagate.
            Class.forName(fqName, false, this)
        } catch (t: ClassNotFoundException) {
            null
        }
    }
}
