package veltero.util

/**
 * Logger used by VelteRo.
 */
interface Logger {

    /**
     * The tag defaults to getTag(), so callers may pass only a message.
     */
    fun logInfo(tag: String = getTag(), message: String?)

    fun getTag(): String

    fun logWarning(tag: String, message: String?)
}
