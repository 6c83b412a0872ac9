/*
 * Parses a URI string and, when the URI checker classes it as a deep link, reports it to the
 * analytics tracker; any other URI leaves open with no effect.
 */
package app.welcomepage

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.rx.AnalyticsTracker
import app.uri.UriChecker

class DeepLinkRouter(
        val host: FragmentActivity,
        val deepLinkUrl: String?,
        val source: String?) {

    enum class DestinationType {
        ShouldLogin,
        Redirect,
        DynamicLink,
        FacebookAppLink,
        Other
    }

    fun open(stringUri: String) {
        val uri = Uri.parse(stringUri)
        if (UriChecker.isDeepLink(uri)) {
            AnalyticsTracker.getInstance().trackDeepLink(uri)
            return
        }
    }
}
