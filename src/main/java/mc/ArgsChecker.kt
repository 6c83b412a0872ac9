package mc

import android.os.Bundle

/**
 * Checks a route's argument Bundle before a generated args class reads it.
 */
object ArgsChecker {

    /**
     * True when [bundle] (the value of the parameter [paramName]) holds [argName]. The Bundle is
     * first given [argsClass]'s class loader, so Parcelable and Serializable values of the app's
     * own classes can be read.
     */
    fun hasArgument(bundle: Bundle?, paramName: String, argsClass: Class<*>, argName: String): Boolean {
        requireNotNull(bundle) { "Parameter specified as non-null is null: $paramName" }
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(argName)
    }
}
