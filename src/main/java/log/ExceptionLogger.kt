package log

import app.util2.CrashlyticsLogger

/**
 * Records an exception that a page caught and handled, so that it still reaches the crash
 * reports.
 */
object ExceptionLogger {

    fun log(e: Throwable) {
        CrashlyticsLogger.getInstance().recordException2(e)
    }
}
