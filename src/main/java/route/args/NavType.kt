/*
 * Describes how one argument type moves in and out of a Bundle and is parsed from text, and
 * fromClass maps a Java class to the matching type. Int, long, float and boolean share one
 * Primitive class, driven by a Bundle putter and a parser, and reject null. String, Parcelable,
 * Serializable and unsupported classes accept null. The primitive and String types are single
 * shared instances; the others are made on each call.
 */
package route.args

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * The type of a route argument: how a value of that type is put into a Bundle, read back and
 * parsed from its string form. [isNullableAllowed] tells whether null is a valid value.
 */
abstract class NavType<T>(val isNullableAllowed: Boolean) {

    abstract fun put(bundle: Bundle, key: String, value: T)

    abstract fun get(bundle: Bundle, key: String): T?

    abstract fun parseValue(value: String): T

    abstract fun getName(): String

    /**
     * Stores null under [key], so the key is present with no value.
     */
    open fun putNull(bundle: Bundle, key: String) {
        // The default writes a null String entry; ParcelableType writes a null Parcelable instead.
        bundle.putString(key, null)
    }

    override fun toString(): String = getName()

    private class Primitive<T>(
        private val typeName: String,
        private val putter: (Bundle, String, T) -> Unit,
        private val parser: (String) -> T,
    ) : NavType<T>(false) {

        override fun put(bundle: Bundle, key: String, value: T) = putter(bundle, key, value)

        // Reads the raw stored value and casts it unchecked, so one method serves all four
        // primitive types without a typed getter.
        @Suppress("UNCHECKED_CAST")
        override fun get(bundle: Bundle, key: String): T? = bundle.get(key) as T?

        override fun parseValue(value: String): T = parser(value)

        override fun getName(): String = typeName
    }

    private class ParcelableType<D>(private val type: Class<D>) : NavType<D>(true) {

        override fun put(bundle: Bundle, key: String, value: D) {
            bundle.putParcelable(key, value as Parcelable?)
        }

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun get(bundle: Bundle, key: String): D? = bundle.getParcelable<Parcelable>(key) as D?

        override fun parseValue(value: String): D {
            // A Parcelable has no text form, so parsing always fails for this type.
            throw UnsupportedOperationException("Parcelables don't support default values.")
        }

        override fun putNull(bundle: Bundle, key: String) {
            bundle.putParcelable(key, null)
        }

        override fun getName(): String = type.name

        /**
         * Equality is by class, so two instances that fromClass makes for the same class compare
         * equal.
         */
        override fun equals(other: Any?): Boolean = other is ParcelableType<*> && other.type == type

        override fun hashCode(): Int = type.hashCode()
    }

    companion object {

        /**
         * Hex needs a lowercase 0x prefix: "0x1F" gives 31 and "42" gives 42, while "0X1F" fails
         * with NumberFormatException.
         */
        private val IntType: NavType<Int> = Primitive("integer", Bundle::putInt) { value ->
            if (value.startsWith("0x")) value.substring(2).toInt(16) else value.toInt()
        }

        /**
         * A trailing L is dropped first, so "10L" and "10" both give 10.
         */
        private val LongType: NavType<Long> = Primitive("long", Bundle::putLong) { value ->
            value.removeSuffix("L").toLong()
        }

        private val FloatType: NavType<Float> = Primitive("float", Bundle::putFloat, String::toFloat)

        /**
         * Only the exact lowercase words are accepted; "True" or "1" throw.
         */
        private val BoolType: NavType<Boolean> = Primitive("boolean", Bundle::putBoolean) { value ->
            when (value) {
                "true" -> true
                "false" -> false
                else -> throw IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.")
            }
        }

        private val StringType: NavType<String?> = object : NavType<String?>(true) {
            override fun put(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)

            override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)

            // The literal text "null" stands for a null string; any other text is kept as is.
            override fun parseValue(value: String): String? = if (value == "null") null else value

            override fun getName(): String = "string"
        }

        /**
         * The type for values of [type]: primitives and their boxes, String, Parcelable and
         * Serializable (enums included). Any other class gets a [NullableNavType], which holds no
         * value.
         */
        @JvmStatic
        fun fromClass(type: Class<*>): NavType<*> = when {
            // Primitive and boxed classes are both checked, so int and Integer both map to the
            // shared IntType.
            type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> IntType
            type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> LongType
            type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> FloatType
            type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType -> BoolType
            type == String::class.java -> StringType
            // Parcelable is tested before Serializable, so a class that is both gets
            // ParcelableType.
            Parcelable::class.java.isAssignableFrom(type) -> ParcelableType(type)
            Serializable::class.java.isAssignableFrom(type) -> SerializableArgType(type)
            else -> NullableNavType(type)
        }
    }
}
