/*
 * Logger whose tag is "VelteRo" and whose log methods discard every message.
 */
package veltero.util

class VelteRoLogger : Logger {

    override fun logInfo(tag: String, message: String?) {
    }

    override fun getTag(): String {
        return "VelteRo"
    }

    override fun logWarning(tag: String, message: String?) {
    }
}
