package route.args

import android.os.Bundle

/**
 * The [NavType] of a class a Bundle cannot hold: it reads as null and cannot be stored.
 */
class NullableNavType(private val type: Class<*>) : NavType<Any?>(true) {

    override fun put(bundle: Bundle, key: String, value: Any?) {
        throw UnsupportedOperationException("${type.name} cannot be stored in a Bundle")
    }

    override fun get(bundle: Bundle, key: String): Any? = null

    override fun parseValue(value: String): Any? = null

    override fun putNull(bundle: Bundle, key: String) {
        bundle.putString(key, null)
    }

    override fun getName(): String = type.name
}
