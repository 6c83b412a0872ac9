/*
 * Exposes methods to the page's JavaScript: setting screen brightness, opening an http or https
 * link with an outside app, and showing the keyboard. Methods marked @JavascriptInterface are
 * called on a WebView background thread, so the brightness change is handed to the UI thread
 * through the Activity.
 */
package webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.common.BrightnessController
import app.util2.KeyboardUtils

class WebViewBridge(private val webView: WebView) {

    /**
     * Built on first access and then reused; null when the web view's context is not an Activity,
     * which makes BrightnessUpdater a no-op.
     */
    val activityLazy: Lazy<BrightnessController?> = lazy {
        val activity = webView.context as? Activity
        activity?.let { BrightnessController(it) }
    }

    @JavascriptInterface
    fun SET_BRIGHTNESS(brightness: Float) {
        val activity = webView.context as? Activity
        // No Activity context means the request is dropped.
        activity?.runOnUiThread(BrightnessUpdater(this, brightness))
    }

    @JavascriptInterface
    fun TriggerAppBrowser(url: String) {
        val scheme = Uri.parse(url).scheme?.lowercase()
        // Any other scheme, or none, returns without starting anything.
        if (scheme != "http" && scheme != "https") return
        val i = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        try {
            webView.context.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            // no app can open this link
        }
    }

    @JavascriptInterface
    fun showKeyboard() {
        // Opens the soft keyboard for the web view itself.
        KeyboardUtils.showKeyboard(webView.context, webView)
    }
}
