package webaction

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.UrlHandler

/**
 * Loads the link in the web view itself; used for the shop's pages that are reloaded with the
 * app layout.
 */
class DefaultUrlHandler : UrlHandler {

    override fun handle(fragmentActivity: FragmentActivity, fragment: Fragment, webView: WebView, url: String) {
        webView.loadUrl(url)
    }
}
