package app.logging

import app.log.Logger

/** Logs this error (caught by background work) as an error. */
fun Throwable.logError() = Logger.logError(this)
