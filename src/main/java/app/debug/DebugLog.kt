package app.debug

import android.util.Log
import app.cms.AppConfig

/** Debug-only log lines: written to logcat only in a debuggable build. */
object DebugLog {

    private const val TAG = "DebugLog"

    @JvmStatic
    fun d(message: String?) {
        if (AppConfig.isDebug) {
            Log.d(TAG, message ?: "null")
        }
    }
}
