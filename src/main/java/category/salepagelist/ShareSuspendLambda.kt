package category.salepagelist

import app.log.Logger
import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinks
import share.Shareable
import share.ShareContent

/**
 * Creates a short link for the shareable item and passes the share content to the view.
 */
internal suspend fun SalePageListPresenter.shareSalePage(logErrors: Boolean, shareable: Shareable.ShareableItem) {
    try {
        // Suspends until the short link exists; if it fails, the view never receives share
        // content.
        val shortLink = DynamicLinks.createShortLinkAwait(DynamicLinkParameters(targetUrl = shareable.createLink()))
        val shareContent = ShareContent.Builder().apply {
            this.title = shareable.title
            this.link = shortLink
        }.build()
        view.share(shareContent)
    } catch (err: Throwable) {
        if (logErrors) Logger.error(err)
    } finally {
        // Loading is hidden whether sharing succeeded, failed or was logged.
        view.hideLoading()
    }
}
