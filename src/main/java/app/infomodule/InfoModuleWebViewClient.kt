package app.infomodule

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.infomodule.detail.InfoModuleAdapter
import app.infomodule.detail.InfoModuleBaseViewHolder

/**
 * Web client of the HTML content in an info module detail row: a tapped link goes to the callback
 * of the adapter the row is bound to, which routes it in the app; the web view loads it only when
 * no callback takes it.
 */
class InfoModuleWebViewClient(private val holder: InfoModuleBaseViewHolder) : WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        val listener = (holder.bindingAdapter as? InfoModuleAdapter)?.listener ?: return false
        return listener.shouldOverrideUrl(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        @Suppress("DEPRECATION")
        return shouldOverrideUrlLoading(view, request.url?.toString())
    }
}
