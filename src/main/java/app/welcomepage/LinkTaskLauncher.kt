/*
 * Registers two independent async tasks on the collector. One waits for a deferred app link and
 * stores its Uri in viewModel.pendingUri, and the other parses the launch intent into
 * viewModel.pendingPath.
 */
package app.welcomepage

import android.content.Intent
import android.net.Uri
import app.facebook.DeferredLinkCallback
import facebook.FacebookLoginManagerHolder
import app.util2.AsyncCollector
import com.facebook.applinks.AppLinkData
import kotlin.coroutines.suspendCoroutine
import welcomepage.DynamicLinkParser

/**
 * 自 Deferred Link 與當前 Intent 取得外部連結。
 */
internal class LinkTaskLauncher(
    private val viewModel: WelcomePageViewModel,
    private val handler: DynamicLinkParser,
    private val intent: Intent
) : (AsyncCollector) -> Unit {
    override fun invoke(collectedAsync: AsyncCollector) {
        collectedAsync.async {
            // The task stays suspended until the continuation handed to UriResultCallback is
            // resumed, and null is allowed as the result.
            viewModel.pendingUri = suspendCoroutine<Uri?> { continuation ->
                val manager = FacebookLoginManagerHolder.getInstance()
                AppLinkData.fetchDeferredAppLinkData(viewModel.repo.context, DeferredLinkCallback(
                        loginSession = manager.loginManager,
                        resultCallback = UriResultCallback(continuation),
                    )
                )
            }
        }
        collectedAsync.async {
            viewModel.pendingPath = handler.parse(intent)
        }
    }
}
