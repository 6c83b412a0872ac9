/*
 * Builds a tag by appending a class's simple name to a prefix.
 */
package app.dispatch

object ClassTagUtil {

    @JvmStatic
    fun buildTag(clazz: Class<*>, prefix: String): String {
        return prefix + clazz.kotlin.simpleName
    }
}
