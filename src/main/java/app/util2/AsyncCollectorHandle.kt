package app.util2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Starts [block] as a job of the collector whose failure is turned into the error that
 * [errorMapper] makes of it (for instance a DisplayCodeException with the page's error code).
 * Cancellation is passed on unchanged.
 */
fun AsyncCollector.handle(errorMapper: (Throwable) -> Throwable, block: suspend CoroutineScope.() -> Unit) {
    async {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw errorMapper(e)
        }
    }
}
