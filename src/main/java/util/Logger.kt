package util

import android.util.Log

/**
 * Writes caught errors to the device log.
 */
object Logger {

    private const val TAG = "Torlanix"

    /** Logs [throwable] with its stack trace as an error. */
    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
