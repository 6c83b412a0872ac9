/*
 * Failure listener whose empty body drops every task failure unreported.
 */
package app.router.link

import com.google.android.gms.tasks.OnFailureListener

object FailureIgnorer : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Failures are deliberately ignored.
    }
}
