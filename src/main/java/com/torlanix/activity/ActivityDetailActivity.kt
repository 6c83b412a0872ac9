/*
 * Shows one activity page in a WebView. onCreate sets up the web view and toolbar and reads the
 * activity id from the launching intent. onResume then fetches the activity detail in a coroutine,
 * loads its URL and sets the title from its name. The fetched detail is kept in a field: the share
 * menu reads its name and id to build a short dynamic link, and onResume checks it so a screen
 * that already has a detail is not fetched again. Links tapped inside the page go to a URL handler
 * chosen by whether the link is a login URL. The other overrides serve ActivityDetailView by
 * toggling the progress bar, showing toasts and dialogs, and sending analytics events.
 */
package com.torlanix.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import app.rx.AnalyticsTracker
import api.ActivityApiService
import app.api3.ApiResultCode
import app.cms.AppConfig
import detail.ActivityDetailView
import dynamiclink.AnalyticsInfo
import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinks
import errorcode.ErrorCodeFormatter
import views.ViewUtils
import listener.ShareMenuListener
import log.ExceptionLogger
import menu.ShareMenuHelper
import message.MessageHelper
import d3.SalePageNavigator
import app.dispatch.AppUtils
import app.dispatch.ColorRes
import app.dispatch.DrawableIds
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import app.common.AdultCensorSettings
import share.ShareAction
import share.Shareable
import cartevent.AddToShoppingCartMode
import cartevent.ProductPageCartTracker
import theme.ColorUtils
import theme.ThemeManager
import toast.ToastUtils
import app.util2.CrashlyticsLogger
import app.util2.recordUrl
import app.util2.lazyFindActivityView
import webflow.DefaultWebFlow
import app.webaction.WebFlowLogout
import webview.UrlUtils

import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.web.UrlHandler

import kotlinx.coroutines.launch

/**
 * Other code calls back into this class as an ActivityDetailView; showProgress,
 * hideProgressOnResult, showSkuDialog and showToast all change the progress bar.
 */
class ActivityDetailActivity : NyBaseDrawerActivity(), ActivityDetailView {
    /**
     * Set to the body of any successful HTTP response. While it is null, each onResume fetches
     * again, and the share callbacks pass null for the name and id.
     */
    private var activityDetail: ActivityDetail? = null
    /**
     * This is null when the intent has no extras. Bundle.getInt returns 0 for a missing key, so
     * extras without "activityId" give 0, and onResume still fetches with that id.
     */
    private var activityId: Int? = null

    /**
     * A single dialog instance is reused for every share. It is shown before the link is built and
     * dismissed in the coroutine's finally block.
     */
    private val mLoadingDialogFragment = LoadingDialogFragment()

    val webView: WebView by lazyFindActivityView(IdRes2.webview_wv)
    val progressBar: ProgressBar by lazyFindActivityView(IdRes2.activity_detail_progressbar)
    /**
     * In onResume, this view takes the web view's place whenever adult content must be censored.
     */
    private val blurImageView: ImageView by lazyFindActivityView(IdRes2.activity_page_blur_iv)

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun trackEvent(category: String, action: String, label: String) {
        AnalyticsTracker.getInstance().sendGaEvent(category, action, label)
    }

    override fun goHome() {
        SalePageNavigator.navigateHome(this)
    }

    /**
     * The result code is not read; the only effect is hiding the progress bar.
     */
    override fun hideProgressOnResult(result: ReturnCode) {
        progressBar.visibility = View.GONE
    }

    /**
     * shoppingCartMode is not passed on. The dialog is built from the sale page and a new
     * ProductPageCartTracker, and the progress bar is hidden once the dialog is shown.
     */
    override fun showSkuDialog(salePage: SalePageWrapper, shoppingCartMode: AddToShoppingCartMode) {
        val skuDialog = ProductSKUDialogFragment.newInstance(salePage, ProductPageCartTracker(), null)
        skuDialog.show(supportFragmentManager, "TagSKU")
        progressBar.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        ToastUtils.showToast(this, message)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before the view lookups below, because they find their views in this
        // layout.
        setContentView(LayoutRes.webview_with_activity)

        val mWebViewSettings = webView.settings
        mWebViewSettings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            displayZoomControls = false
            // Compatibility mode lets an HTTPS page load some HTTP subresources, following
            // WebView's own rules.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // This runs after the settings above, so any setting it changes overrides them.
        AppUtils.setupWebView(webView)

        webView.webViewClient = ActivityWebViewClient()
        webView.webChromeClient = WebChromeClient()

        val toolbar = findViewById<Toolbar>(IdRes2.activity_page_toolbar)
        setSupportActionBar(toolbar)

        setActionBarTitle2(getString(StringRes2.app_name))
        // The cancel icon is tinted with the themed color looked up for default_sub_theme_color,
        // which is passed for both color arguments. It then replaces the toolbar's navigation
        // icon.
        var normalDrawable: Drawable = ViewUtils.tintDrawable(resources.getDrawable(DrawableIds.btn_navi_cancel, theme),
                ThemeManager.getInstance().getColor(ColorUtils.getThemeColor(), ColorRes.default_sub_theme_color),
                ThemeManager.getInstance().getColor(ColorUtils.getThemeColor(), ColorRes.default_sub_theme_color))
        toolbar.navigationIcon = normalDrawable

        toolbar.setNavigationOnClickListener { this.onBackPressed() }
        // Read last in onCreate. onResume, which runs after onCreate, uses it to decide whether to
        // fetch.
        activityId = intent.extras?.getInt("activityId")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuHelper = ShareMenuHelper(this, menu, object : ShareMenuListener {
            override fun onShareIconClicked() {
                // Both events carry the activity id from the fetched detail, so a share tapped
                // before the fetch completes sends null.
                AnalyticsTracker.getInstance().sendGaEvent(getString(StringRes2.ga_category_share_activity_detail), getString(StringRes2.ga_action_share), activityDetail?.activityDataDetail?.activityId)
                AnalyticsTracker.getInstance().sendFaEvent(getString(StringRes2.fa_share_button), null, null, getString(StringRes2.fa_activity), activityDetail?.activityDataDetail?.activityId, null)

                val shareable = Shareable.ShareContentBuilder(activityDetail?.activityDataDetail?.activityName, activityDetail?.activityDataDetail?.activityId)
                mLoadingDialogFragment.show(supportFragmentManager, "")
                // Building and shortening the link suspend inside lifecycleScope, so they are
                // cancelled if the activity is destroyed. Any failure is only logged, and the
                // loading dialog is dismissed either way.
                lifecycleScope.launch {
                    try {
                        val shareUrl = shareable.createLink()
                        // The campaign content is the fa_activity text followed by the id in
                        // brackets. For example, activity 42 gives that text plus "[-42]", and a
                        // missing detail gives "[-null]".
                        val info = AnalyticsInfo(getString(StringRes2.fa_utm_app_sharing), getString(StringRes2.fa_utm_cpc), getString(StringRes2.fa_activity) + "[-" + activityDetail?.activityDataDetail?.activityId + "]", null, null)
                        var parameters = DynamicLinkParameters(shareUrl, info, null)
                        val resultUrl = DynamicLinks.createShortLinkAwait(parameters)

                        val shareContent = ShareAction.ShareContent()
                        shareContent.title = shareable.title
                        shareContent.link = resultUrl
                        // The short link returned by DynamicLinks, not the long one from
                        // createLink, is the link that gets shared.
                        shareContent.build().share(this@ActivityDetailActivity)
                    } catch (e: Throwable) {
                        ExceptionLogger.log(e)
                    } finally {
                        mLoadingDialogFragment.dismiss()
                    }
                }
            }

            override fun onRefreshIconClicked() {
                // This reloads only the current page; the activity detail is not fetched again.
                webView.reload()
            }
        })
        menuHelper.initMenu(true, true, false)
        return true
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().sendGaScreen(getString(StringRes2.ga_activity_detail))
        // Kotlin's toString on a null Int? returns "null", so the screen is still tracked when no
        // id was read.
        AnalyticsTracker.getInstance().sendFaScreen(getString(StringRes2.fa_activity), activityId.toString(), activityId.toString(), false)

        // The setting is checked on every resume, so a change made elsewhere takes effect when the
        // user returns to this screen.
        if (AdultCensorSettings.instance.shouldCensor()) {
            blurImageView.visibility = View.VISIBLE
            webView.visibility = View.GONE
        } else {
            blurImageView.visibility = View.GONE
            webView.visibility = View.VISIBLE
        }

        // The fetch runs only while no detail is held and an id exists. It can therefore repeat on
        // later resumes until a successful response arrives.
        if (activityDetail == null && activityId != null) {
            MessageHelper.get().record(this@ActivityDetailActivity, getString(StringRes2.activity_detail_serial) + activityId)

            lifecycleScope.launch {
                try {
                    // The non-null assertion relies on the check above. activityId is only
                    // assigned in onCreate, which runs before onResume.
                    val response = ActivityApiService.getActivityDetail(activityId!!, AppConfig.getShopId())
                    if (response.isSuccessful) {
                        activityDetail = response.body()
                        // API0001 loads the activity URL and sets the title. API0003 shows a
                        // closed message whose OK button finishes the activity. Any other code
                        // leaves the page empty and does not change the progress bar.
                        if (activityDetail?.returnCode == ApiResultCode.API0001.toString()) {
                            activityDetail?.let {
                                webView.loadUrl(it.activityDataDetail.activityUrl)
                                setActionBarTitle2(it.activityDataDetail.activityName)
                            }
                        } else if (activityDetail?.returnCode == ApiResultCode.API0003.toString()) {
                            val dialogBuilder = AlertDialog.Builder(this@ActivityDetailActivity)
                            dialogBuilder.setMessage(getString(StringRes2.activity_activity_is_closed))
                            dialogBuilder.setPositiveButton(getString(StringRes2.ok)) { _, _ ->
                                finish()
                            }
                            dialogBuilder.create().show()
                        }
                    } else {
                        // A non-successful HTTP response shows a formatted API-server error and
                        // hides the progress bar. A thrown exception is only logged, so the
                        // progress bar stays as it was.
                        val errorMessage = ErrorCodeFormatter.format(ErrorCodeFormatter.ErrorSource.ApiServer, "030", "99")
                        Toast.makeText(this@ActivityDetailActivity.applicationContext, errorMessage, Toast.LENGTH_LONG).show()
                        progressBar.visibility = View.GONE
                    }
                } catch (e: Throwable) {
                    ExceptionLogger.log(e)
                }
            }
        }
    }

    /**
     * i is a string resource id. It is resolved here, shown as a long toast, and the progress bar
     * is then hidden.
     */
    override fun showToast(i: Int) {
        val message = getString(i)
        val duration = Toast.LENGTH_LONG
        Toast.makeText(applicationContext, message, duration).show()
        progressBar.visibility = View.GONE
    }

    override fun addToCart(salePage: SalePageWrapper, mode: AddToShoppingCartMode) {
        salePage.price.toDouble()
        AnalyticsTracker.getInstance().sendAddToCart(salePage.salePageId, salePage.title)
    }

    /**
     * The three ids are string resources, resolved in order into the event's category, action and
     * label.
     */
    override fun trackStringEvent(i: Int, i1: Int, i2: Int) {
        AnalyticsTracker.getInstance().sendGaEvent(getString(i), getString(i1), getString(i2))
    }

    /**
     * This is an inner class so its callbacks can use the activity as the context for handlers and
     * string lookups.
     */
    inner class ActivityWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            CookieManager.getInstance().getCookie(url)

            val regex = "https://shop.example/login/ForgetPwd?"
            url.indexOf(regex)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Certificate errors are only ignored when the app config allows it
            if (AppConfig.DO_ALLOW_UNTRUSTED_SSL.value) {
                handler.proceed()
            } else {
                handler.cancel()
            }
        }

        /**
         * Every tapped URL is recorded first. Login URLs go to WebFlowLogout and all others to
         * DefaultWebFlow. Returning true tells WebView the URL was handled, while an exception
         * returns false so WebView loads the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            CrashlyticsLogger.getInstance().recordUrl(url, getString(StringRes2.crashlytics_handle_message_activity_detail))
            val linkHandler: UrlHandler = if (UrlUtils.isLoginUrl(url)) WebFlowLogout() else DefaultWebFlow(this@ActivityDetailActivity)

            return try {
                linkHandler.handle(this@ActivityDetailActivity, null, view, url)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
