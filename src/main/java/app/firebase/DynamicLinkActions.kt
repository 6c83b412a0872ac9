/*
 * Provides two DynamicLinkAction implementations. One resolves a Firebase Dynamic Link from its
 * URL and passes the result to DynamicLinkHandler along with itself and the context. The other
 * runs a wrapped action directly on the context. Both do nothing when the context is null, and
 * NoopFailureListener drops resolution failures.
 */
package app.firebase

import actions.ActionWrapper
import android.content.Context
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.router.link.DynamicLinkHandler
import app.firebase.DynamicLinkAction

class DeferredLinkAction(private val dynamiclinkUrl: String) : DynamicLinkAction {
    override fun handle(context: Context?) {
        // Without a context there is nowhere to open the resolved link, so nothing is resolved.
        val hostContext = context ?: return
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(Uri.parse(dynamiclinkUrl))
            .addOnSuccessListener(
                DynamicLinkHandler(
                    action = this,
                    context = hostContext,
                )
            )
            .addOnFailureListener(
                NoopFailureListener
            )
    }

    override fun isDeferred(): Boolean = false
}

class ImmediateLinkAction(private val wrapper: ActionWrapper) : DynamicLinkAction {
    override fun handle(context: Context?) {
        context?.let { (wrapper.action)(it) }
    }

    override fun isDeferred(): Boolean = false
}
