/*
 * Failure listener that discards the exception, so failed tasks end silently.
 */
package app.firebase

import com.google.android.gms.tasks.OnFailureListener

object NoopFailureListener : OnFailureListener {
    override fun onFailure(it: Exception) {
        // ignored
    }
}
