package app.common.util

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] in this scope; a failure ends the block without crashing the app, and is
 * logged only when [logErrors] is true.
 */
fun CoroutineScope.launchEx(logErrors: Boolean, block: suspend CoroutineScope.() -> Unit): Job =
    launch(CoroutineExceptionHandler { _, throwable ->
        if (logErrors) {
            Log.w("launchEx", throwable)
        }
    }, block = block)
