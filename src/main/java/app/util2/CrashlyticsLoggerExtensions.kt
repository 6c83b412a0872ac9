package app.util2

import android.util.Log

/**
 * Shorter forms of [CrashlyticsLogger] calls that some callers use.
 */

/** An INFO line with [tag], which reaches Crashlytics while logging is enabled. */
fun CrashlyticsLogger.log(tag: String, msg: String) = log(Log.INFO, tag, msg)

/** Logs a URL a WebView is about to load, with [message] saying where it was loaded. */
fun CrashlyticsLogger.recordUrl(url: String, message: String) {
    if (loggingEnabled) {
        crashlytics.log("$message, Url:$url")
    }
}
