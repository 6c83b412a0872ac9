package unnamed

import android.os.Bundle

/**
 * Builds a Bundle holding one string entry, for the arguments of a screen that takes a single value.
 */
object BundleFactory {

    @JvmStatic
    fun create(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    @JvmStatic
    fun ofString(key: String, value: String?): Bundle = create(key, value)
}
