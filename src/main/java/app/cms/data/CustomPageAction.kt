package app.cms.data

import app.log.Logger
import com.torlanix.cms.CustomPageFragment
import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinks
import kotlinx.coroutines.CoroutineScope
import share.ShareContent
import share.Shareable
import kotlin.coroutines.Continuation

/**
 * Shares a CMS custom page: makes a short link for [shareable] and opens the share sheet with the
 * page's description. A failure is logged when [logErrors]; either way the page's loading state
 * ends. [continuation] is the unused slot of the coroutine body's compiled form.
 */
class CustomPageAction(
    private val logErrors: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
    private val shareable: Shareable.ShareableText,
    private val fragment: CustomPageFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val shortLink = DynamicLinks.createShortLinkAwait(DynamicLinkParameters(shareable.createLink()))
            ShareContent.Builder().apply {
                title = shareable.title
                link = shortLink
            }.build().share(fragment.context)
        } catch (e: Throwable) {
            if (logErrors) {
                Logger.error(e)
            }
        } finally {
            fragment.hideLoading()
        }
    }
}
