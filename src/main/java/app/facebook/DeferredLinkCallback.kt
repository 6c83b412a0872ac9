package app.facebook

import app.callback.UriCallback
import com.facebook.applinks.AppLinkData
import com.facebook.login.LoginManager

/**
 * Receives the deferred app link that Facebook kept for this install (the link a user followed
 * before installing) and hands its target to [resultCallback]: the target, or null when there is
 * no deferred link. [loginSession] is the app's Facebook login manager the lookup runs with.
 */
data class DeferredLinkCallback(
    val loginSession: LoginManager,
    val resultCallback: UriCallback
) : AppLinkData.CompletionHandler {

    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        resultCallback.onResult(appLinkData?.targetUri)
    }
}
