/*
 * Turns a failed Play services task into a thrown exception for a suspended coroutine. The task's
 * own exception is dropped and a fixed message is used instead.
 */
package welcomepage

import android.net.Uri

import com.google.android.gms.tasks.OnFailureListener

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class DynamicLinkFailureListener(
    private val continuation: Continuation<Uri>,
) :
    OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resumeWithException(Exception("onFailure: getDynamicLink:onFailure Fail"))
    }
}
