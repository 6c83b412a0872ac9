package app.util2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * This is a non-thread-safe utility class that launches async jobs
 * and keeps their deferred results.
 *
 * @param context is the CoroutineContext to launch the async coroutines
 * @param start is the CoroutineStart option for the async coroutines
 * @param propagateErrors is true if errors of the async block should be rethrown
 * @param scope is the CoroutineScope in which the coroutines are launched
 */
class AsyncCollector(
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val propagateErrors: Boolean,
    private val scope: CoroutineScope
) {

    /**
     * Plain list with no locking, so async must only be called from one thread at a time.
     */
    val deferreds = mutableListOf<Deferred<Result<Unit>>>()

    fun async(block: suspend CoroutineScope.() -> Unit) {
        // The Deferred is kept even when start is lazy, so callers still see jobs that have not
        // begun.
        scope.async(
            context = context,
            start = start
        ) {
            // The failure is captured as a Result; with propagateErrors it is rethrown so the
            // Deferred completes exceptionally.
            runCatching { block() }.also { result ->
                if (propagateErrors) {
                    result.getOrThrow()
                }
            }
        }.also { deferreds.add(it) }
    }
}
