/*
 * Shows a web page or raw HTML inside a fragment, passed in through its arguments, using a WebView
 * fitted with this class's own chrome and page clients. onCreate sets header-hiding cookies and
 * copies the arguments into fields. onCreateView builds and configures the WebView, and onResume
 * runs the one first load unless content must be blurred. PageWebViewClient tracks screens as
 * pages start and hands clicked links to a handler picked per URL. CustomChromeClient picks the
 * action bar title and swaps full-screen custom views in and out of frameLayout. isFirstLoad is
 * kept in the saved state, so a recreated fragment does not load over the restored WebView
 * history.
 */
package com.torlanix.web

import app.rx.AnalyticsTracker
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import app.api3.ApiUrls
import app.common.AdultCensorSettings
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import app.cms.AppConfig
import app.dispatch.AppUtils
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlin.jvm.JvmField
import app.nav.NetworkChecker
import repo.UrlLauncher as ExternalLinkOpener
import shopmain.PressTouchListener
import app.util2.CrashlyticsLogger
import app.util2.UrlUtils
import app.util2.UrlUtils.startsWithIgnoreCase
import util.WebControls
import webaction.DefaultUrlHandler
import app.webaction.UrlHandlerResolver
import app.webaction.WebFlowLogout
import webview.KeyboardLayoutListener as ContentLayoutListener
import webview.WebViewBridge as JsBridge
import webbridge.ProgressToggleRunnable
import webview.UrlUtils as WebActionUtils
import webbridge.WebViewHost

/**
 * The fragment acts as WebControls and WebViewHost, and is passed as the host to
 * PressTouchListener, ContentLayoutListener and ProgressToggleRunnable.
 */
@SuppressLint("SetJavaScriptEnabled", "HandlerLeak")
open class WebViewWithControlsFragment : RetrofitActionBarFragment(), WebControls, WebViewHost {
    /**
     * Raw HTML from the arguments, loaded only when url is null or empty.
     */
    private var htmlContent: String? = null
    lateinit var progressBar: ProgressBar
    /**
     * Starting address; loadInitialContent may overwrite it with a copy that has shopId appended.
     */
    @JvmField
    var url: String? = null
    @JvmField
    var shareTitle: String? = null
    @JvmField
    var customTitle: String? = null
    /**
     * Set in onCreateView; the lifecycle callbacks use it without checks, so they assume the view
     * was created.
     */
    lateinit var webView: WebView
        private set
    /**
     * True from onCreateView until onDestroyView; currentWebView returns null outside that span.
     */
    private var isViewAttached: Boolean = false
    /**
     * Full-screen view from onShowCustomView; non-null means one is already showing.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private lateinit var frameLayout: FrameLayout
    /**
     * Shown in place of the WebView while AdultCensorSettings says to censor.
     */
    private lateinit var blurImageView: android.widget.ImageView
    var layoutOffset: Float = 0f
    /**
     * Made by setupWebViewTouch; onResume adds it to the view tree and onPause removes it, so it
     * is registered only while resumed.
     */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Lets loadInitialContent run once per fragment, and survives recreation through the saved
     * instance state.
     */
    private var isFirstLoad: Boolean = true
    /**
     * When false, onReceivedTitle leaves the title alone; set from the ismodifytitle argument.
     */
    private var isModifyTitle: Boolean = true
    @JvmField
    var isShareEnabled: Boolean = true

    inner class CustomChromeClient : WebChromeClient() {
        /**
         * Progress events are ignored here; showProgress and hideProgress post
         * ProgressToggleRunnable instead.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) { }

        override fun onReceivedTitle(view: WebView, title: String) {
            val url = view.getUrl()
            var finalTitle = title

            // Three groups of map hosts get fixed titles, checked in order, and the first match
            // wins. The first group lowercases the whole URL and the second only the
            // scheme-specific part. The third compares case-sensitively, so an upper-case host
            // there falls through to the page title.
            if (isModifyTitle) {
                if (url != null && (
                        url.lowercase(Locale.getDefault()).contains("mfme.map.com") ||
                        url.lowercase(Locale.getDefault()).contains("fmetest2.map.com.tw") ||
                        url.lowercase(Locale.getDefault()).contains("ecmfme.map.com.tw"))
                ) {
                    setActionBarTitle(getString(StringRes2.shopping_cart_select_family))
                } else if (url != null && (
                        Uri.parse(url).getSchemeSpecificPart()
                            .lowercase(Locale.getDefault())
                            .contains("emap.shopping7.com.tw/emap") ||
                        Uri.parse(url).getSchemeSpecificPart()
                            .lowercase(Locale.getDefault())
                            .contains("emap.pcsc.com.tw/mobilemap"))
                ) {
                    setActionBarTitle(getString(StringRes2.shopping_cart_select_seven))
                } else if (url != null && (url.contains("ecmap.hilife.com.tw/ecmap") ||
                        url.contains("ecmapdev.hilife.com.tw/ecmap"))
                ) {
                    setActionBarTitle(getString(StringRes2.shopping_cart_select_hilife))
                } else {
                    // A caller's customTitle overrides the page title; isAdded keeps the title
                    // from being set once the fragment is detached from its activity.
                    val t = customTitle ?: finalTitle
                    if (isAdded) {
                        titleHelper.setTitle(t ?: "", titleTarget)
                    }
                }
            }
        }

        /**
         * Only one custom view at a time: a second request is dismissed at once through its own
         * callback, and the current one stays.
         */
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            if (customView != null) {
                callback.onCustomViewHidden()
                return
            }
            // The WebView is hidden and frameLayout raised, so the custom view covers the page.
            frameLayout.addView(view)
            customView = view
            customViewCallback = callback
            webView.visibility = View.GONE
            frameLayout.visibility = View.VISIBLE
            frameLayout.bringToFront()
        }

        /**
         * Undoes onShowCustomView, then tells the stored callback the view is gone.
         */
        override fun onHideCustomView() {
            super.onHideCustomView()
            if (customView != null) {
                customView!!.visibility = View.GONE
                frameLayout.removeView(customView)
                customView = null
            }
            frameLayout.visibility = View.GONE
            webView.visibility = View.VISIBLE
            if (customViewCallback != null) {
                customViewCallback!!.onCustomViewHidden()
            }
        }
    }

    /**
     * Open so a subclass returned from createWebViewClient can extend it; its one
     * ForgetPwdDetector is shared with every resolver it builds.
     */
    open inner class PageWebViewClient : WebViewClient() {
        val loginPageDetector = ForgetPwdDetector()

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Once a finished page's URL contains the forgotten-password address, isForgetPwd
            // stays true for the life of this client.
            loginPageDetector.checkUrl(url)
        }

        override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            // Only URLs passing isAllowedHttpUrl are tracked. Each branch sets a screen name and
            // logs one event, and the when stops at the first match. The Introduce branch also
            // needs query t equal to "2", so "?t=2" matches and "?t=1" does not.
            if (UrlUtils.isAllowedHttpUrl(url)) {
                when {
                    url.startsWithIgnoreCase("/V2/TradesOrder/TradesOrderList") -> {
                        AnalyticsTracker.getInstance().setScreenName(getString(StringRes2.ga_tradesorderlist))
                        AnalyticsTracker.getInstance().trackEvent(getString(StringRes2.fa_trades_order_list), null, null, false)
                    }
                    url.startsWithIgnoreCase("/V2/TradesOrder/TradesOrderDetail") -> {
                        AnalyticsTracker.getInstance().setScreenName(getString(StringRes2.ga_tradesorderdetail))
                        AnalyticsTracker.getInstance().trackEvent(getString(StringRes2.fa_trades_order_detail), null, null, false)
                    }
                    url.startsWithIgnoreCase("/V2/CancelGoodsRequest/list") -> {
                        AnalyticsTracker.getInstance().setScreenName(getString(StringRes2.ga_cancelgoodsrequest))
                        AnalyticsTracker.getInstance().trackEvent(getString(StringRes2.fa_cancel_goods_request), null, null, false)
                    }
                    url.startsWithIgnoreCase("/V2/ReturnGoodsRequest/list") -> {
                        AnalyticsTracker.getInstance().setScreenName(getString(StringRes2.ga_returngoodsrequest))
                        AnalyticsTracker.getInstance().trackEvent(getString(StringRes2.fa_return_goods_request), null, null, false)
                    }
                    url.startsWithIgnoreCase("/V2/ChangeGoodsRequest/list") -> {
                        AnalyticsTracker.getInstance().setScreenName(getString(StringRes2.ga_changegoodsrequest))
                        AnalyticsTracker.getInstance().trackEvent(getString(StringRes2.fa_change_goods_request), null, null, false)
                    }
                    url.startsWithIgnoreCase("/Shop/Introduce") && "2" == Uri.parse(url).getQueryParameter("t") -> {
                        AnalyticsTracker.getInstance().setScreenName(getString(StringRes2.ga_returngoodsinfo))
                        AnalyticsTracker.getInstance().trackEvent(getString(StringRes2.fa_return_change_goods_detail), null, null, false)
                    }
                }
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Any certificate error cancels the load instead of going on.
            handler.cancel()
            "onReceivedSslError ---> MyWebViewClient/ onReceivedSslError()" + error
        }

        /**
         * Builds a fresh resolver per navigation. URLs matched by isLoginUrl go to WebFlowLogout;
         * any other URL goes to the handler the resolver picks. True means the handler took over;
         * false, also when it throws, lets the WebView load the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val urlHandlerResolver = UrlHandlerResolver().apply {
                setShareTitle(this@WebViewWithControlsFragment.shareTitle)
                setLoginPageDetector(this@PageWebViewClient.loginPageDetector)
                setLineShareData(LineShareData(url, activity?.getString(StringRes2.line_share_content)))
                isShareEnabled = this@WebViewWithControlsFragment.isShareEnabled
            }

            val isLogout = WebActionUtils.isLoginUrl(url)
            val needsAppLayout = WebActionUtils.isInternalUrl(url)

            val handler = if (isLogout) WebFlowLogout() else urlHandlerResolver.resolve(url)
            var actualUrl = url

            // An internal URL with no resolved handler still gets layout=app appended and goes to
            // DefaultUrlHandler.
            if (handler != null || needsAppLayout) {
                if (needsAppLayout) {
                    actualUrl = WebActionUtils.appendParamToUrl(url, "layout", "app")
                }
                val h = handler ?: DefaultUrlHandler()

                try {
                    h.handle(activity, this@WebViewWithControlsFragment, view, actualUrl)
                    return true
                } catch (e: Exception) {
                    return false
                }
            }
            return false
        }
    }

    /**
     * Removes every occurrence of prefix from fullText. For example "xhello" with prefix "x" gives
     * shareText "hello" and hasShareLink true. A null argument or an absent prefix leaves
     * shareText empty and hasShareLink false.
     */
    class LineShareData(fullText: String?, prefix: String?) {
        var shareText: String = ""
        var hasShareLink = false

        init {
            if (fullText != null && prefix != null) {
                val index = fullText.indexOf(prefix)
                if (index >= 0) {
                    hasShareLink = true
                    shareText = fullText.replace(prefix, "")
                }
            }
        }
    }

    /**
     * The flag is only ever set, never reset.
     */
    class ForgetPwdDetector {
        var isForgetPwd: Boolean = false

        fun checkUrl(url: String) {
            if (url.indexOf("https://shop.example/login/ForgetPwd?") >= 0) {
                isForgetPwd = true
            }
        }
    }

    /**
     * Sets the isDisplayHeader cookie to "false" for the base and home URLs before any page loads,
     * then copies arguments into fields. Each key is read only if present, so missing keys keep
     * the field defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val baseUrl = ApiUrls.getBaseUrl()
        NetworkChecker.setCookie(baseUrl, "isDisplayHeader", "false", AppConfig.getCookieValue(), "/")
        NetworkChecker.setCookie(ApiUrls.getHomeUrl(), "isDisplayHeader", "false", AppConfig.getHomeCookieValue(), "/")

        val arg = arguments
        if (arg != null) {
            if (arg.containsKey("com.torlanix.extra.html")) {
                htmlContent = arg.getString("com.torlanix.extra.html")
            }

            if (arg.containsKey("com.torlanix.extra.url")) {
                url = arg.getString("com.torlanix.extra.url")
                if (url != null && activity?.packageName != null) {
                    // The start URL is logged only when it and the package name are both known.
                    CrashlyticsLogger.getInstance().logWebViewUrl(url!!, activity!!.packageName)
                }
            }

            if (arg.containsKey("com.torlanix.extra.loadHomeBtn")) {
                arg.getBoolean("com.torlanix.extra.loadHomeBtn")
            }
            if (arg.containsKey("com.torlanix.extra.ismodifytitle")) {
                isModifyTitle = arg.getBoolean("com.torlanix.extra.ismodifytitle")
            }
        }
    }

    /**
     * Inflates the layout, binds the views and configures the WebView; from here on currentWebView
     * returns it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutRes.webview_with_control, container, false)
        frameLayout = view.findViewById<FrameLayout>(IdRes2.framelayout)
        progressBar = view.findViewById<ProgressBar>(IdRes2.progressbar)
        blurImageView = view.findViewById<android.widget.ImageView>(IdRes2.webview_blur_iv)
        val localWebView = view.findViewById<WebView>(IdRes2.webview_wv)
        webView = localWebView

        isViewAttached = true
        localWebView.requestFocus(View.FOCUS_DOWN)
        // Page scripts reach JsBridge under the name "Android".
        localWebView.addJavascriptInterface(JsBridge(webView), "Android")
        // Comes from the open createWebViewClient, so subclasses can supply their own client.
        localWebView.webViewClient = createWebViewClient()
        localWebView.webChromeClient = CustomChromeClient()

        val settings = localWebView.settings
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.javaScriptCanOpenWindowsAutomatically = true

        // Compatibility mode leaves it to the WebView which insecure content may load in secure
        // pages.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        AppUtils.setupWebView(localWebView)
        return view
    }

    open fun createWebViewClient(): WebViewClient {
        return PageWebViewClient()
    }

    /**
     * The WebView is destroyed with the fragment, not with its view, so webView outlives
     * onDestroyView.
     */
    override fun onDestroy() {
        webView.settings.builtInZoomControls = true
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        isViewAttached = false
        super.onDestroyView()
    }

    /**
     * Pauses the WebView and unregisters layoutListener, mirroring onResume.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    override fun onPause() {
        super.onPause()
        webView.onPause()
        if (layoutListener != null) {
            val view = view
            if (view != null) {
                val viewTreeObserver = view.viewTreeObserver
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                }
            }
        }
    }

    /**
     * While censoring, shows the blur image and skips the first load, which then waits for a
     * resume with censoring off. Every resume checks again.
     */
    override fun onResume() {
        webView.onResume()
        super.onResume()

        if (AdultCensorSettings.instance.shouldCensor()) {
            blurImageView.visibility = View.VISIBLE
            webView.visibility = View.GONE
        } else {
            blurImageView.visibility = View.GONE
            webView.visibility = View.VISIBLE
            if (isFirstLoad) {
                isFirstLoad = false
                loadInitialContent()
            }
        }

        if (layoutListener != null) {
            val viewTreeObserver = view?.viewTreeObserver
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        }
    }

    /**
     * Restores WebView history written by saveState in onSaveInstanceState.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
        outState.putBoolean("com.torlanix.saveinstance.isfirstload", isFirstLoad)
    }

    /**
     * Runs before onResume, so a restored false keeps loadInitialContent from loading again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            isFirstLoad = savedInstanceState.getBoolean("com.torlanix.saveinstance.isfirstload")
        }
    }

    /**
     * A custom view still showing when stopped is released by telling its callback it is hidden.
     */
    override fun onStop() {
        super.onStop()
        if (customView != null) {
            customViewCallback?.onCustomViewHidden()
            customView = null
        }
    }

    /**
     * Back is used only when the WebView exists and has history; otherwise false lets the caller
     * handle it.
     */
    override fun onBackPressed(): Boolean {
        val view = currentWebView()
        if (view != null && view.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    fun loadInitialContent() {
        if (hasUrl()) {
            var targetUrl = url!!

            if (UrlUtils.isAllowedHttpUrl(targetUrl)) {
                if ("http:/" == url) {
                    return
                }

                var uri = Uri.parse(targetUrl)
                var hasShopId = false

                for (key in uri.queryParameterNames) {
                    if (key.equals("shopId", ignoreCase = true)) {
                        hasShopId = true
                        break
                    }
                }

                if (!hasShopId) {
                    uri = uri.buildUpon()
                        .appendQueryParameter("shopId", AppConfig.getShopId().toString())
                        .build()
                    try {
                        // Round trip through URL; on MalformedURLException targetUrl keeps the
                        // version without shopId.
                        targetUrl = URL(uri.toString()).toString()
                    } catch (e: MalformedURLException) {
                        e.printStackTrace()
                    }
                }

                // Stores the rewritten URL so url matches what was loaded.
                url = targetUrl
                loadWebUrl(targetUrl)
            } else {
                if (targetUrl.startsWith("http://line")) {
                    val activity = activity
                    if (activity != null) {
                        ExternalLinkOpener(targetUrl).openUrl(activity)
                        activity.finish()
                    }
                } else if ("http:/" != url) {
                    loadWebUrl(targetUrl)
                }
            }
        } else if (htmlContent != null) {
            // A null base URL leaves relative links in the HTML nothing to resolve against.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
        }
    }

    /**
     * Every load from code adds layout=app to internal URLs, the same as link handling in
     * shouldOverrideUrlLoading.
     */
    fun loadWebUrl(url: String) {
        var targetUrl = url

        if (WebActionUtils.isInternalUrl(targetUrl)) {
            targetUrl = WebActionUtils.appendParamToUrl(targetUrl, "layout", "app")
        }

        webView.loadUrl(targetUrl)
    }

    // Returns the WebView only while the fragment's view exists.
    fun currentWebView(): WebView? {
        return if (isViewAttached) webView else null
    }

    fun hasUrl(): Boolean {
        return !url.isNullOrEmpty()
    }

    /**
     * Touch setup applies only while the view exists, but the layout listener is always made; it
     * is registered on the next onResume.
     */
    fun setupWebViewTouch(headerHeight: Float) {
        val localWebView = currentWebView()
        if (localWebView != null) {
            localWebView.setFocusable(true)
            localWebView.setOnTouchListener(PressTouchListener(this))
        }

        layoutListener = ContentLayoutListener(this, headerHeight)
    }

    override fun reload() {
        webView.reload()
    }

    /**
     * Posted to the UI thread, so it may be called from any thread; does nothing without an
     * activity. hideProgress passes 0 where this passes 1.
     */
    override fun showProgress() {
        val activity = activity
        if (activity != null) {
            activity.runOnUiThread(ProgressToggleRunnable(this, 1))
        }
    }

    override fun hideProgress() {
        val activity = activity
        if (activity != null) {
            activity.runOnUiThread(ProgressToggleRunnable(this, 0))
        }
    }
}
