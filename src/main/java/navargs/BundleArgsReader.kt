package navargs

import android.os.Bundle
import route.args.NavType

/**
 * Puts route arguments into a Bundle and reads them back, by the argument's class (see
 * [NavType.fromClass]). Generated args classes call it from their toBundle and fromBundle.
 */
object BundleArgsReader {

    /**
     * Stores [value] under [key]; a null value is stored as a present key with no value.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> put(type: Class<T>, bundle: Bundle, value: T?, key: String) {
        val navType = NavType.fromClass(type) as NavType<Any?>
        if (value == null) {
            navType.putNull(bundle, key)
        } else {
            navType.put(bundle, key, value)
        }
    }

    /**
     * The value under [key]; throws IllegalArgumentException when the key is missing or holds
     * null.
     */
    fun <T> getRequired(type: Class<T>, bundle: Bundle, key: String): T {
        if (!bundle.containsKey(key)) {
            throw IllegalArgumentException("required argument $key is missing ")
        }
        return getOptional(type, bundle, key)
            ?: throw IllegalArgumentException("required argument $key should not be null ")
    }

    /**
     * The value under [key], or null when it is missing or null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getOptional(type: Class<T>, bundle: Bundle, key: String): T? {
        if (!bundle.containsKey(key)) {
            return null
        }
        return NavType.fromClass(type).get(bundle, key) as T?
    }

    /**
     * The value under [key] read as [type], or null (also for a null type).
     */
    fun read(bundle: Bundle, type: Class<*>?, key: String): Any? {
        return type?.let { getOptional(it, bundle, key) }
    }
}
