/*
 * Bridges a Play services Task to a Kotlin continuation. A successful task resumes it with the
 * result cast to String, and a failed one resumes it with an exception.
 */
package app.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation

class TokenCallback<TResult>(private val continuation: Continuation<String>) :
    OnCompleteListener<TResult> {
    override fun onComplete(it: Task<TResult>) {
        if (it.isSuccessful) {
            // Only String results are accepted. Any other result type makes the cast throw
            // ClassCastException.
            continuation.resumeWith(Result.success(it.result as String))
        } else {
            // The continuation is resumed with the task's exception on failure.
            continuation.resumeWith(
                Result.failure(it.exception ?: Exception("get FCM token failed with unknown reason"))
            )
        }
    }
}
