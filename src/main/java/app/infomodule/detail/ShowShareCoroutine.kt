/*
 * Shares the shareable. It builds the shareable's web link, turns it into a short dynamic link,
 * then opens the share with the title and short link. Failures are logged only when
 * shouldReportError is set and are otherwise silent. The finally block dismisses the loading
 * dialog on success, on failure and on cancellation.
 */
package app.infomodule.detail

import app.log.Logger
import share.ShareContent
import share.Shareable
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinks

class ShowShareCoroutine(private val shouldReportError: Boolean, private val shareable: Shareable, private val fragment: InfoModuleDetailFragmentV2, private val loadingDialog: LoadingDialogFragment) {

    suspend fun showShare() {
        try {
            val webLink = shareable.createLink()
            val dynamicLink = DynamicLinks.createShortLinkAwait(DynamicLinkParameters(webLink))

            val shareContent = ShareContent.ShareContentBuilder()
            shareContent.title = shareable.title
            shareContent.link = dynamicLink
            // requireContext throws if the fragment is no longer attached; that is caught below
            // like any other failure.
            shareContent.build().share(fragment.requireContext())
        } catch (e: Throwable) {
            if (shouldReportError) {
                Logger.error(e)
            }
        } finally {
            loadingDialog.dismiss()
        }
    }
}
