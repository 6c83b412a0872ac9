package app.cms.view

import android.view.View
import browser.UriOpener
import com.torlanix.cms.views.CmsTopMsgView
import com.torlanix.data.model.cms.model.TopMessageData
import veltero.VelteRo

/**
 * Tap on a CMS page's top message bar: opens its link, the app's own screen for it when the router
 * knows the link, else outside the app. A bar without a link does nothing.
 */
class TopMsgClickListener(
    private val view: CmsTopMsgView,
    private val linkUrl: String?,
    private val data: TopMessageData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val url = linkUrl
        if (!view.hasLinkUrl(url) || url == null) return
        val route = VelteRo.for_(url)
        if (route.isEmpty()) {
            UriOpener.openUri(view.context, url)
        } else {
            route.navigate(view.context)
        }
    }
}
