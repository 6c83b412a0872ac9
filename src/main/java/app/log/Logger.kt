/*
 * Writes caught errors to logcat under one tag. log writes at warning level, while logError and
 * the four other names (error, logException, handleException, logThrowable) all pass to logError
 * at error level; each accepts a null throwable.
 */
package app.log

import android.util.Log

/**
 * Logs errors caught by the app's background work (API calls, coroutines) to logcat.
 */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun log(throwable: Throwable?) {
        Log.w(TAG, throwable?.message, throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    @JvmStatic
    fun error(throwable: Throwable?) = logError(throwable)

    @JvmStatic
    fun logException(throwable: Throwable?) = logError(throwable)

    @JvmStatic
    fun handleException(throwable: Throwable?) = logError(throwable)

    @JvmStatic
    fun logThrowable(throwable: Throwable?) = logError(throwable)
}
