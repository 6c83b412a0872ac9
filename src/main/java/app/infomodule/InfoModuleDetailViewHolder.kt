/*
 * Shows an info-module video item: the title and post date as spanned text, a YouTube thumbnail
 * that opens the clip, and an HTML introduction in a WebView. Adult censoring is checked during
 * bind; it hides the play icon, clears the thumbnail group's click and hides the WebView. The host
 * forwards pause and resume through InfoModuleLifecycle so the WebView follows the screen.
 */
package app.infomodule

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import app.common.AdultCensorSettings
import app.common.YoutubeUrl

import app.dispatch.AppUtils

import app.infomodule.detail.InfoModuleAdapter
import app.infomodule.detail.InfoModuleBaseViewHolder
import app.infomodule.detail.InfoModuleLifecycle

import app.infomodule2.R

import app.util2.ImageLoader
import app.util2.StringUtils
import app.util2.ViewGroupUtils

import clicklistener.YoutubeClickListener

import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView

import infomodule.InfoModuleItem
import infomodule.InfoVideoItem

class InfoModuleDetailViewHolder(itemView: View, private val listener: InfoModuleAdapter.InfoModuleCallback?) : InfoModuleBaseViewHolder(itemView), InfoModuleLifecycle {
    companion object {
        const val TYPE_DETAIL = 0
    }

    private val titleText: TextView = itemView.findViewById(R.id.infomodule_detail_title_txt)
    private val postDateText: TextView = itemView.findViewById(R.id.infomodule_detail_post_date_txt)
    private val contentWebView: WebView = itemView.findViewById(R.id.infomodule_detail_content_webview)

    private val youtubeThumbnail: YoutubeThumbnailImageView = itemView.findViewById(R.id.infomodule_detail_youtube_thumbnail)
    private val youtubeIcon: ImageView = itemView.findViewById(R.id.infomodule_detail_youtube_icon)
    private val youtubeGroup: Group = itemView.findViewById(R.id.infomodule_detail_youtube_group)

    /**
     * Pauses the WebView along with the host; onResume must follow to restart it.
     */
    override fun onPause() {
        contentWebView.onPause()
    }

    override fun onResume() {
        contentWebView.onResume()
    }

    override fun bind(infoModuleItem: InfoModuleItem, position: Int) {
        // Any item that is not an InfoVideoItem makes this cast throw.
        val item = infoModuleItem as InfoVideoItem
        titleText.text = StringUtils.toSpanned(item.videoData.title)

        postDateText.text = StringUtils.toSpanned(item.videoData.publishedDate)

        // A missing clip link is passed as an empty string rather than null.
        val youtubeUrl = YoutubeUrl(item.videoData.clipLink ?: "")
        // Under censoring the thumbnail's visibility is left as it was; only the icon and the
        // click are removed.
        if (AdultCensorSettings.instance.shouldCensor()) {
            youtubeIcon.visibility = View.GONE
            ViewGroupUtils.setGroupClickListener(youtubeGroup, null)
        } else {
            youtubeIcon.visibility = View.VISIBLE

            // Without a video ID, both icon and thumbnail are hidden, and any group click listener
            // from an earlier bind stays set.
            youtubeUrl.videoId?.let { url ->
                youtubeThumbnail.visibility = View.VISIBLE
                ViewGroupUtils.setGroupClickListener(youtubeGroup, YoutubeClickListener(this, url))
            } ?: run {
                youtubeIcon.visibility = View.GONE
                youtubeThumbnail.visibility = View.GONE
            }
        }

        // The thumbnail image loads whenever a URL can be derived, censored or not.
        youtubeUrl.thumbnailUrl?.let { url ->
            ImageLoader.getLoader(itemView.context).load(url, youtubeThumbnail)
        }

        val introduction: String = item.videoData.introduction
        if (AdultCensorSettings.instance.shouldCensor()) {
            contentWebView.visibility = View.GONE
        } else {
            contentWebView.apply {
                visibility = View.VISIBLE
                settings.builtInZoomControls = false
                settings.setSupportZoom(false)
                settings.javaScriptEnabled = true
                // The introduction is loaded as UTF-8 HTML with no base URL, after JavaScript is
                // enabled.
                loadDataWithBaseURL(null, introduction, "text/html", "UTF-8", null)
                webViewClient = InfoModuleWebViewClient(this@InfoModuleDetailViewHolder)
                AppUtils.setupWebView(this)
            }
        }
    }

}
