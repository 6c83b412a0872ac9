package args

import android.os.Bundle
import navargs.BundleArgsReader

/**
 * Puts [value] into [bundle] under [key] as a route argument of this class.
 */
fun <T> Class<T>.putArgument(bundle: Bundle, value: T?, key: String) {
    BundleArgsReader.put(this, bundle, value, key)
}
