package app.infomodule

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.common.AdultCensorSettings
import app.dispatch.AppUtils
import app.infomodule.detail.InfoModuleAdapter
import app.infomodule.detail.InfoModuleBaseViewHolder
import app.infomodule.detail.InfoModuleLifecycle
import app.infomodule2.R
import app.util2.StringUtils
import infomodule.InfoArticleItem
import infomodule.InfoModuleItem

/**
 * The article row (view type 2) of an info module detail page: title, publish date and the
 * article's HTML content; links in the content go to [listener] through [InfoModuleWebViewClient].
 */
class InfoModuleArticleViewHolder(itemView: View, private val listener: InfoModuleAdapter.InfoModuleCallback?) :
    InfoModuleBaseViewHolder(itemView), InfoModuleLifecycle {

    private val titleText: TextView? = itemView.findViewById(R.id.infomod_article_title_txt)
    private val postDateText: TextView? = itemView.findViewById(R.id.infomod_article_post_date_txt)
    private val contentWebView: WebView? = itemView.findViewById(R.id.infomod_article_content_webview)

    override fun onPause() {
        contentWebView?.onPause()
    }

    override fun onResume() {
        contentWebView?.onResume()
    }

    override fun bind(infoModuleItem: InfoModuleItem, position: Int) {
        val item = infoModuleItem as InfoArticleItem
        titleText?.text = StringUtils.toSpanned(item.articleData.title)
        postDateText?.text = StringUtils.toSpanned(item.articleData.publishedDate)

        val webView = contentWebView ?: return
        // Censored shops hide the article body, as the video row hides its introduction.
        if (AdultCensorSettings.instance.shouldCensor()) {
            webView.visibility = View.GONE
        } else {
            webView.visibility = View.VISIBLE
            webView.settings.builtInZoomControls = false
            webView.settings.setSupportZoom(false)
            webView.settings.javaScriptEnabled = true
            webView.loadDataWithBaseURL(null, item.articleData.content ?: "", "text/html", "UTF-8", null)
            webView.webViewClient = InfoModuleWebViewClient(this)
            AppUtils.setupWebView(webView)
        }
    }
}
