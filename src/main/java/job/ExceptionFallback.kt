package job

import kotlin.coroutines.CoroutineContext

/**
 * Last resort for a coroutine exception that no handler in the context took: it goes to the
 * current thread's uncaught exception handler.
 */
object ExceptionFallback {

    @JvmStatic
    fun handle(context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
    }
}
