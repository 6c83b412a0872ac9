/*
 * Adapts a Serializable class to NavType, with reads and writes going through getSerializable and
 * putSerializable and the class checked once when the instance is built.
 */
package route.args

import android.os.Bundle
import java.io.Serializable

/**
 * A [NavType] for java.io.Serializable types.
 */
internal class SerializableArgType<D>(val type: Class<D>) : NavType<D>(true) {

    init {
        // Construction fails with IllegalArgumentException for a class that is not Serializable.
        require(Serializable::class.java.isAssignableFrom(type)) { "$type does not implement serializable" }
    }

    override fun get(bundle: Bundle, key: String): D? {
        return bundle.getSerializable(key) as D?
    }

    override fun getName(): String {
        return type.name
    }

    /**
     * String parsing always throws, so this type cannot take a default value written as text.
     */
    override fun parseValue(value: String): D {
        throw UnsupportedOperationException("parcelable don't support default value")
    }

    override fun put(bundle: Bundle, key: String, value: D) {
        bundle.putSerializable(key, value as Serializable?)
    }

    override fun putNull(bundle: Bundle, key: String) {
        bundle.putSerializable(key, null)
    }

    /**
     * Equality needs the exact same class and the same wrapped type, which keeps it consistent
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || SerializableArgType::class.java != other.javaClass) {
            return false
        }
        val that = other as SerializableArgType<*>
        return type == that.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }
}
