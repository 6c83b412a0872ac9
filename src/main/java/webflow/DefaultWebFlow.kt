package webflow

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.modules.ModuleHolder
import app.router2.UrlRouter
import com.torlanix.web.UrlHandler

/**
 * The usual handling of a link tapped in a screen's web view: a link the app's URL router knows
 * opens its screen in [activity]; any other link is loaded in the web view itself.
 */
class DefaultWebFlow(private val activity: FragmentActivity) : UrlHandler {

    override fun handle(fragmentActivity: FragmentActivity?, fragment: Fragment?, webView: WebView, url: String) {
        val destination = (ModuleHolder.instance as? UrlRouter)?.resolveUrl(url)
        if (destination != null) {
            destination.navigate(fragmentActivity ?: activity)
        } else {
            webView.loadUrl(url)
        }
    }
}
