/*
 * Handles the detail list's callbacks for the fragment. Links tapped inside web content go to a
 * URL handler, product clicks open a product page, and image clicks open a full-screen picture
 * pager.
 */
package app.infomodule.detail

import android.content.Intent
import android.os.Parcelable
import android.webkit.WebView
import app.debug.DebugLog
import infomodule.InfoAlbumItem
import app.nav.AppNavigator
import webview.UrlUtils as WebUrlHelper
import app.webaction.WebFlowLogout
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import com.torlanix.product.LargePicturePagerActivity
import com.torlanix.web.UrlHandler
import com.torlanix.web.webStrategy.UrlRouteWebStrategy

class InfoModuleCallbackImpl(private val fragment: InfoModuleDetailFragmentV2) : InfoModuleAdapter.InfoModuleCallback {

    override fun shouldOverrideUrl(view: WebView, url: String?): Boolean {

        if (url == null) {
            return false
        }

        val urlHandler: UrlHandler

        // Logout URLs get their own handler, and every other URL goes through the route strategy.
        if (WebUrlHelper.isLogoutUrl(url)) {
            urlHandler = WebFlowLogout()
        } else {
            urlHandler = UrlRouteWebStrategy()
        }

        // True tells the WebView the URL was handled; if the handler throws an Exception, the
        // message is logged and false lets the WebView load the URL itself.
        return try {
            urlHandler.handle(fragment.activity, null, view, url)
            true
        } catch (e: Exception) {
            DebugLog.d(e.message)
            false
        }
    }

    override fun onProductClick(item: InfoModuleCommonDetailDataItemList?) {

        if (item == null) {
            return
        }

        AppNavigator.startProductPage(fragment.activity, item.salePageId.toInt())
    }

    override fun onImageClick(imageUrls: ArrayList<String>, item: InfoAlbumItem, index: Int) {

        val intent = Intent(fragment.activity, LargePicturePagerActivity::class.java)
        intent.putExtra("com.torlanix.product.extra.imageUrls", imageUrls)
        intent.putExtra("com.torlanix.product.extra.imageIndex", index)
        // The description extra is an explicit null, cast to Parcelable so the matching putExtra
        // overload is chosen.
        intent.putExtra("com.torlanix.product.extra.pictureDescription", null as Parcelable?)
        // The pager is started with request code 1, so its result comes back to the fragment.
        fragment.startActivityForResult(intent, 1)
    }
}
