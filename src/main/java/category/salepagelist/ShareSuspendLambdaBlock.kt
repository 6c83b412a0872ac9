package category.salepagelist

import app.log.Logger
import com.torlanix.px.salepagelist.PxSalePageListViewModel
import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinks
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import share.Shareable

/**
 * Coroutine body that makes the short share link of a PX category page and posts it as the view
 * model's share link; a failure posts an empty link (and is logged when [logErrors]).
 * [continuation] is not used.
 */
class ShareSuspendLambda(
    private val logErrors: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
    private val viewModel: PxSalePageListViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val shareable = Shareable.ShareableItem(viewModel.getCategoryId().toString(), 0)
            viewModel.shareUrl.postValue(DynamicLinks.createShortLinkAwait(DynamicLinkParameters(targetUrl = shareable.createLink())))
        } catch (e: Throwable) {
            if (logErrors) Logger.error(e)
            viewModel.shareUrl.postValue("")
        }
    }
}
