/*
 * Completes a suspended dynamic-link lookup when the Firebase task succeeds. It is paired with
 * DynamicLinkFailureListener on the same continuation.
 */
package welcomepage

import android.net.Uri

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DynamicLinkSuccessListener(
    private val continuation: Continuation<Uri>,
) :
    OnSuccessListener<PendingDynamicLinkData> {
    override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
        val deepLink = pendingDynamicLinkData?.link
        // A success with no data or no link is treated like a failure, so callers get a single
        // exception path for a missing link.
        if (deepLink != null) {
            continuation.resume(deepLink)
        } else {
            continuation.resumeWithException(Exception("onFailure: getDynamicLink:onFailure Fail"))
        }
    }
}
