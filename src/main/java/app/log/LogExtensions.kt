package app.log

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/** Logs this error through [Logger]. */
fun Throwable.log() = Logger.log(this)

/** Logs the error a flow fails with, then passes it on unchanged. */
fun <T> Flow<T>.log(): Flow<T> = catch { e ->
    Logger.log(e)
    throw e
}
