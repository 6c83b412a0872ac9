/*
 * Gathers helpers for two jobs: moving arguments in and out of a Bundle through the NavType found
 * for a Java class, and reading Kotlin metadata protos and type descriptors. The Bundle helpers
 * look up the NavType on every call and hand get and put to it. The proto helpers take an inline
 * type first and otherwise fetch it from a TypeTable by id; the return and parameter lookups throw
 * IllegalStateException when neither is present. createChannel turns a capacity and overflow
 * strategy into a concrete channel class, and the substituteTypeParameters pair copies type
 * parameters into a new declaration, sending null inputs to reportNullArgument.
 */
package route.args

import android.os.Bundle
import channels.ArrayChannel
import kotlinx.coroutines.channels.Channel
import channels.ConflatedChannel
import channels.LinkedListChannel
import channels.RendezvousChannel
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlinx.coroutines.channels.BufferOverflow
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import protobuf.FunctionProto
import protobuf.PropertyProto
import protobuf.TypeProto
import protobuf.ValueParameterProto
import typeutil.TypeParameterUtils
import types.MapSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import types.WrappedSubstitution

/**
 * Read arguments from Bundle.
 */
internal object BundleArgsReader {
    /**
     * The NavType for classType does the read. An absent key throws the "missing"
     * IllegalArgumentException. A present key whose read gives null throws the "should not be
     * null" one. For a NullableNavType the read is skipped, so arg stays null and a present key
     * leads to the second exception.
     */
    @Throws(IllegalArgumentException::class)
    fun getRequiredArg(bundle: Bundle, classType: Class<*>, argName: String, mapper: Function1<*, *>?, flags: Int): Any? {
        val argType = NavType.fromClass(classType)
        val arg = if (argType is NullableNavType) null else argType.get(bundle, argName)
        if (!bundle.containsKey(argName)) {
            throw IllegalArgumentException("required argument $argName is missing ")
        } else {
            if (arg == null) {
                throw IllegalArgumentException("required argument $argName should not be null ")
            }
        }
        return arg
    }

    /**
     * Does the same lookup as getRequiredArg but runs no checks. A NullableNavType gives null, and
     * any other type returns whatever its get yields for the key.
     */
    fun getOptionalArg(bundle: Bundle, classType: Class<*>, argName: String, mapper: Function1<*, *>?, flags: Int): Any? {
        val argType = NavType.fromClass(classType)
        return if (argType is NullableNavType) null else argType.get(bundle, argName)
    }

    /**
     * The unchecked cast to NavType<Any?> is what lets current, typed Any?, be passed to put.
     */
    fun putArg(classType: Class<*>, bundle: Bundle, current: Any?, argName: String, defaultValue: Any?, flags: Int) {
        val argType = NavType.fromClass(classType) as NavType<Any?>
        argType.put(bundle, argName, current)
    }

    /** Creates a channel for the given capacity and buffer overflow strategy. */
    fun createChannel(capacity: Int = 0,
                      onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
                      @Suppress("UNUSED_PARAMETER") onUndeliveredElement: Function1<*, *>? = null): Channel<Any?> {
        // Each capacity picks a class. For example, 0 with SUSPEND gives RendezvousChannel, 0 with
        // DROP_OLDEST gives ArrayChannel(1, DROP_OLDEST), and 5 with DROP_LATEST falls to the else
        // branch as ArrayChannel(5, DROP_LATEST).
        return when (capacity) {
            -1 -> {
                // require throws IllegalArgumentException here, so -1 accepts only the default
                // strategy.
                require(onBufferOverflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
                ConflatedChannel(null)
            }
            0 -> when (onBufferOverflow) {
                BufferOverflow.SUSPEND -> RendezvousChannel(null)
                else -> ArrayChannel(1, onBufferOverflow, null)
            }
            Int.MAX_VALUE -> LinkedListChannel(null)
            // Capacity 1 with DROP_OLDEST becomes a ConflatedChannel, and any other strategy
            // becomes ArrayChannel(1, strategy).
            1 -> if (onBufferOverflow == BufferOverflow.DROP_OLDEST) {
                ConflatedChannel(null)
            } else {
                ArrayChannel(capacity, onBufferOverflow, null)
            }
            -2 -> when (onBufferOverflow) {
                // With SUSPEND, -2 gets Channel.DEFAULT_BUFFER_CAPACITY slots; any dropping
                // strategy gets a one-slot ArrayChannel.
                BufferOverflow.SUSPEND -> ArrayChannel(Channel.DEFAULT_BUFFER_CAPACITY, onBufferOverflow, null)
                else -> ArrayChannel(1, onBufferOverflow, null)
            }
            else -> ArrayChannel(capacity, onBufferOverflow, null)
        }
    }

    /**
     * Checks both ways a receiver can be stored, inline or as a type table id, which are the same
     * two branches receiverType reads.
     */
    fun hasReceiver(function: FunctionProto): Boolean {
        return function.hasReceiverType() || function.hasReceiverTypeId()
    }

    fun hasReceiver(property: PropertyProto): Boolean {
        return property.hasReceiverType() || property.hasReceiverTypeId()
    }

    /** Returns the inline type, else the type table entry when its id bit is set, else null. */
    fun linkedType(type: TypeProto, typeTable: TypeTable): TypeProto? {
        // The inline linkedType wins. The table is consulted only when the 0x200 bit of
        // presenceBits is set, and null means neither source exists.
        return if (type.hasLinkedType()) {
            type.linkedType
        } else if ((type.presenceBits and 0x200) == 0x200) {
            typeTable.get(type.linkedTypeId)
        } else {
            null
        }
    }

    fun receiverType(function: FunctionProto, typeTable: TypeTable): TypeProto? {
        return if (function.hasReceiverType()) {
            function.receiverType
        } else if (function.hasReceiverTypeId()) {
            typeTable.get(function.receiverTypeId)
        } else {
            null
        }
    }

    /**
     * Never returns null. Without an inline return type, the 0x10 bit of presenceBits must be set
     * before returnTypeId is looked up, otherwise IllegalStateException.
     */
    fun returnType(function: FunctionProto, typeTable: TypeTable): TypeProto {
        val returnType: TypeProto
        if (function.hasReturnType()) {
            returnType = function.returnType
        } else {
            if ((function.presenceBits and 0x10) != 0x10) {
                throw IllegalStateException("No returnType in ProtoBuf.Function")
            }
            returnType = typeTable.get(function.returnTypeId)
        }
        return returnType
    }

    /**
     * Same lookup order and 0x10 check as the function overload, applied to a property.
     */
    fun returnType(property: PropertyProto, typeTable: TypeTable): TypeProto {
        val returnType: TypeProto
        if (property.hasReturnType()) {
            returnType = property.returnType
        } else {
            if ((property.presenceBits and 0x10) != 0x10) {
                throw IllegalStateException("No returnType in ProtoBuf.Property")
            }
            returnType = typeTable.get(property.returnTypeId)
        }
        return returnType
    }

    /**
     * Checks the arguments with indices 1 to 3, then delegates with no wereChanged array. A null
     * result from the delegate becomes an AssertionError, so callers always get a substitutor.
     */
    fun substituteTypeParameters(
            typeParameters: List<TypeParameterDescriptor>?,
            originalSubstitution: TypeSubstitution?,
            newContainingDeclaration: DeclarationDescriptor?,
            result: MutableList<TypeParameterDescriptor>?
    ): TypeSubstitutor {
        if (originalSubstitution == null) {
            // reportNullArgument returns Nothing, so after these checks the compiler smart-casts
            // the parameters to non-null for the call below.
            reportNullArgument(1)
        }
        if (newContainingDeclaration == null) {
            reportNullArgument(2)
        }
        if (result == null) {
            reportNullArgument(3)
        }
        return substituteTypeParameters(typeParameters, originalSubstitution, newContainingDeclaration, result, null)
                ?: throw AssertionError("Substitution failed")
    }

    /**
     * Copies the type parameters into [newContainingDeclaration], adds the copies to [result] and
     * substitutes their upper bounds. Returns null when a bound cannot be substituted.
     */
    fun substituteTypeParameters(
            typeParameters: List<TypeParameterDescriptor>?,
            originalSubstitution: TypeSubstitution?,
            newContainingDeclaration: DeclarationDescriptor?,
            result: MutableList<TypeParameterDescriptor>?,
            wereChanged: BooleanArray?
    ): TypeSubstitutor? {
        // Indices 5 to 8 select the parameter name in reportNullArgument's message. Because it
        // returns Nothing, the loops below can use typeParameters and result as non-null.
        if (typeParameters == null) {
            reportNullArgument(5)
        }
        if (originalSubstitution == null) {
            reportNullArgument(6)
        }
        if (newContainingDeclaration == null) {
            reportNullArgument(7)
        }
        if (result == null) {
            reportNullArgument(8)
        }
        // substitutionMap drives type replacement, keyed by the old type constructor.
        // substitutedParameters pairs each original with its copy for the bounds pass.
        val substitutionMap = HashMap<TypeConstructor, TypeProjection>()
        val substitutedParameters = HashMap<TypeParameterDescriptor, AbstractTypeParameterDescriptor>()
        var index = 0
        for (parameter in typeParameters) {
            // A copy is created first for each parameter, keeping its name, variance and reified
            // flag. index gives each copy its position in the list, so the third parameter gets
            // index 2.
            val substituted = TypeParameterDescriptorImpl.createForFurtherModification(newContainingDeclaration,
                    parameter.annotations, parameter.isReified, parameter.variance, parameter.name, index,
                    SourceElement.NO_SOURCE, parameter.storageManager)
            substitutionMap[parameter.typeConstructor] = TypeProjection(substituted.defaultType)
            substitutedParameters[parameter] = substituted
            // Copies go into result before any bound is substituted. If the method later returns
            // null, result already holds every copy.
            result.add(substituted)
            index++
        }
        val substitution = MapSubstitution(substitutionMap, false)
        // substitutor applies originalSubstitution and then the map to the fresh parameters.
        // wrappedSubstitutor does the same but with originalSubstitution wrapped in
        // WrappedSubstitution.
        val substitutor = TypeSubstitutor.createChained(originalSubstitution, substitution)
        val wrappedSubstitutor = TypeSubstitutor.createChained(WrappedSubstitution(originalSubstitution), substitution)
        for (parameter in typeParameters) {
            val substituted = substitutedParameters[parameter] as TypeParameterDescriptorImpl
            for (upperBound in parameter.upperBounds) {
                val classifier = upperBound.constructor.declarationDescriptor
                // The plain chained substitutor is used only for a bound that is itself a type
                // parameter with recursive bounds. Every other bound goes through the wrapped one.
                val boundSubstitutor = if (classifier is TypeParameterDescriptor) {
                    if (TypeParameterUtils.hasRecursiveBounds(classifier, null, null)) {
                        substitutor
                    } else {
                        wrappedSubstitutor
                    }
                } else {
                    wrappedSubstitutor
                }
                // The bound is substituted at OUT_VARIANCE. If it cannot be substituted, the whole
                // method returns null at once, leaving later parameters without bounds.
                val substitutedBound = boundSubstitutor.substitute(upperBound, Variance.OUT_VARIANCE) ?: return null
                // Identity comparison: any bound that comes back as a different instance marks
                // wereChanged[0], when an array was given.
                if (substitutedBound !== upperBound && wereChanged != null) {
                    wereChanged[0] = true
                }
                substituted.addUpperBound(substitutedBound)
            }
            // Each copy is marked initialized only after all its upper bounds are added.
            substituted.checkUninitialized()
            substituted.initialized = true
        }
        return substitutor
    }

    /**
     * Same pattern as returnType, except that the presence test uses bit 8 before typeId is looked
     * up.
     */
    fun parameterType(parameter: ValueParameterProto, typeTable: TypeTable): TypeProto {
        val type: TypeProto
        if (parameter.hasType()) {
            type = parameter.type
        } else {
            if ((parameter.presenceBits and 8) != 8) {
                throw IllegalStateException("No type in ProtoBuf.ValueParameter")
            }
            type = typeTable.get(parameter.typeId)
        }
        return type
    }

    /** Throws the error for a null argument (or, for index 4, a null return value). */
    fun reportNullArgument(index: Int): Nothing {
        // For example, index 7 gives an IllegalArgumentException reading "Argument for @NotNull
        // parameter 'newContainingDeclaration' of
        // kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor.substituteTypeParameters
        // must not be null". Index 4 instead fills two slots and throws IllegalStateException. Any
        // unlisted index, such as 5, names typeParameters.
        val template = if (index != 4) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
        else "@NotNull method %s.%s must not return null"
        val formatArgs = arrayOfNulls<Any>(if (index != 4) 3 else 2)
        when (index) {
            1, 6 -> formatArgs[0] = "originalSubstitution"
            2, 7 -> formatArgs[0] = "newContainingDeclaration"
            3, 8 -> formatArgs[0] = "result"
            4 -> formatArgs[0] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor"
            else -> formatArgs[0] = "typeParameters"
        }
        if (index != 4) {
            formatArgs[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor"
        } else {
            formatArgs[1] = "substituteTypeParameters"
        }
        if (index != 4) {
            formatArgs[2] = "substituteTypeParameters"
        }
        val message = String.format(template, *formatArgs)
        throw if (index != 4) IllegalArgumentException(message) else IllegalStateException(message)
    }
}
