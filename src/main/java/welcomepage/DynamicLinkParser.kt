/*
 * Resolves a Firebase Dynamic Link for a launch intent and returns it as a string. parse first
 * asks isFromGcm which path applies. A normal intent goes to Firebase directly, while a
 * push-notification intent is unpacked and its CustomField1 is resolved instead. Each lookup
 * suspends in fetchDynamicLinkUri until one of the two listeners resumes it.
 */
package welcomepage

import android.content.Intent
import android.net.Uri

import app.page.PageRoute
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.data.model.NotifyMessage

import kotlin.coroutines.suspendCoroutine

class DynamicLinkParser {

    /** 將 Task<PendingDynamicLinkData> 轉為 suspend 呼叫，回傳其中的 link Uri */
    suspend fun Task<PendingDynamicLinkData>.fetchDynamicLinkUri(): Uri = suspendCoroutine { cont ->
        addOnSuccessListener(DynamicLinkSuccessListener(cont))
            .addOnFailureListener(DynamicLinkFailureListener(cont))
    }


    /**
     * True only when the extras hold the source key with the exact value "FromGcm". A null intent,
     * missing extras or any other value all give false.
     */
    fun isFromGcm(intent: Intent?): Boolean {
        val bundle = intent?.extras
        return if (bundle != null && bundle.containsKey("com.torlanix.welcomepageactivity.fromwhere")) {
            bundle.get("com.torlanix.welcomepageactivity.fromwhere") == "FromGcm"
        } else {
            false
        }
    }

    /**
     * A failed lookup, or a success with no link, throws out of this function instead of returning
     * null.
     */
    suspend fun parse(intent: Intent?): String? {
        if (!isFromGcm(intent)) {
            if (intent == null) return null
            return FirebaseDynamicLinks
                .getInstance()
                .getDynamicLink(intent)
                .fetchDynamicLinkUri()
                .toString()
        }
        // 如果是 GCM，走 GCM 的邏輯
        val message = intent?.extras?.getParcelable<NotifyMessage>("com.torlanix.gcm.notify.message")

        // Only notifications whose TargetType maps to PageRoute.FullUrl carry a link. Any other
        // type, or a null one, yields null without calling Firebase.
        val link = if (message?.TargetType != null && PageRoute.from(message.TargetType) == PageRoute.FullUrl) {
            FirebaseDynamicLinks
                .getInstance()
                .getDynamicLink(Uri.parse(message.CustomField1))
                .fetchDynamicLinkUri()
        } else null

        return link?.toString()
    }
}
