/*
 * Resumes a suspended coroutine with the URI, possibly null, that the callback delivers.
 */
package app.welcomepage

import android.net.Uri
import app.callback.UriCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UriResultCallback(private val continuation: Continuation<Uri?>) : UriCallback {
    override fun onResult(data: Uri?) {
        continuation.resume(data)
    }
}
