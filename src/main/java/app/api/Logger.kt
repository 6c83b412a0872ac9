package app.api

import android.util.Log

/**
 * Logs failures of API calls to logcat.
 */
object Logger {

    private const val TAG = "Api"

    @JvmStatic
    fun log(e: Throwable) {
        Log.w(TAG, e.message, e)
    }
}
