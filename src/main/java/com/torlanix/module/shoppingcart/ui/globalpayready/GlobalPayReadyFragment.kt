/*
 * Runs the payment step of checkout inside a WebView and adds native behaviour around the web
 * pages. Before the fragment is created it can reset cookies and write a tracking cookie. It then
 * inflates a step header and adds the parent's web view below it, registering itself as a
 * JavaScript bridge. Page events go through the inner client, which routes URLs to native
 * handlers, sends analytics for the global-pay and finish pages, shows or hides the header and
 * catches app-scheme return requests. Payment payloads that pages post through the bridge are kept
 * in fields and used later, either when an EftPay URL is intercepted or when the user backs out of
 * a Tenpay page.
 */
package com.torlanix.module.shoppingcart.ui.globalpayready

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat

import app.dispatch.DialogClickHandler

import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.payment.CheckoutPaymentType
import com.torlanix.module.shoppingcart.payment.EftPayHandler
import com.torlanix.web.WebViewWithControlsFragment

import adtrack.AdTrackManager
import d3.SalePageNavigator
import app.rx.AnalyticsTracker
import cartdata.ShoppingCartDataManager
import theme.ThemeManager

import app.cms.AppConfig
import app.cms.Region
import app.cms.UrlStrategyRouter

import app.coupon3.DialogCancelAction

import app.injection.DependencyContainer
import app.injection.ServiceLocator

import app.settings.LoadingDialog

import carterror.OnShoppingCartErrorListener

import app.api3.ApiUrls

import app.util2.UrlUtils

import app.common.CartCountRepository

import app.nav.CookieRemovedCallback
import app.nav.DialogUtils
import app.nav.NetworkChecker

import app.webaction.NoOpAction as EftPayResult

class GlobalPayReadyFragment : WebViewWithControlsFragment() {
    /**
     * Read from the data manager in onCreate and again in onActivityCreated; the finish-page
     * analytics only run when it is non-null.
     */
    private var shoppingCart: ShoppingCartV4? = null
    /**
     * Set only when the host activity implements the listener, and passed to the URL router on
     * every override check.
     */
    private var hostCallback: OnShoppingCartErrorListener? = null
    /**
     * Header with the step tabs, assigned in onCreateView; onPageStarted reads it, so a page start
     * before the view exists would throw.
     */
    lateinit var topView: View

    /**
     * These three flags keep the finish-page handling and each Firebase screen event to a single
     * run per fragment instance.
     */
    private var payFinishHandled = false
    private var globalPayTracked = false
    private var payFinishTracked = false

    private lateinit var shoppingCartDataManager: ShoppingCartDataManager

    /**
     * Filled by the JavaScript bridge; onBackPressed loads it as a URL on a Tenpay page, and null
     * there leads to the error dialog.
     */
    private var wechatPayData: String? = null
    /**
     * Set by onReceivedError for EftPay pages and cleared by onResume after it reloads the
     * content.
     */
    private var reloadPending = false

    /**
     * Filled by the bridge and handed to EftPayHandler when a URL is intercepted in the HK region.
     */
    private var alipayPayData = ""

    /**
     * Volatile because onPageStarted writes it on the UI thread, while WebView calls the bridge
     * method on its own thread.
     */
    @Volatile
    private var currentPageUrl: String? = null

    /**
     * A URL matches when its host equals the configured domain or ends with "." plus that domain.
     * With domain "shop.com", the host "m.shop.com" matches but "myshop.com" does not. An empty
     * URL, a missing host or a parse exception gives false.
     */
    private fun isAppDomainUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            val domain = AppConfig.getDomain()
            val host = Uri.parse(url).host ?: return false
            host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Script calls this through the "android" bridge. Calls are ignored unless the last started
     * page is on the app domain. The payload is stored by payment type, replacing any earlier
     * value, and other types are dropped.
     */
    @JavascriptInterface
    fun onClickPaymentButton(payProcessDataStr: String, paymentType: String) {
        if (!isAppDomainUrl(currentPageUrl)) {
            return
        }
        if (paymentType == CheckoutPaymentType.AliPayHKEftPay.toString()) {
            alipayPayData = payProcessDataStr
        } else if (paymentType == CheckoutPaymentType.WechatPayHKEftPay.toString()) {
            wechatPayData = payProcessDataStr
        }
    }

    /**
     * Decides the back action from the current URL, checking in this order: finish page, Tenpay
     * host, EftPay WeChat process, any page off the app domain. A null web view falls through to
     * the default.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    override fun onBackPressed(): Boolean {
        val webView = webView
        if (webView != null) {
            // The check is a plain substring test, so "/Pay/Finish" anywhere in the URL counts,
            // including in the query.
            if (webView.url?.let {
                    it.contains("/Pay/Finish")
                } == true) {
                // The double-bang assertion throws if the fragment is no longer attached.
                val activity = activity!!
                val message = activity.getString(R.string.PayReady_msg)
                val positiveText = activity.getString(R.string.PayReady_backToHome)
                val positiveHandler = DialogClickHandler(this)
                val negativeText = activity.getString(com.torlanix.R.string.cancel)
                val dialog = AlertDialogFragment()
                val args = Bundle()
                args.putString("title", null)
                args.putString("message", message)
                // The dialog is not cancelable, so the user has to choose one of the two buttons.
                args.putBoolean("cancelable", false)
                args.putString("positiveButtonText", positiveText)
                args.putString("negativeButtonText", negativeText)
                dialog.arguments = args
                dialog.positiveListener = positiveHandler
                dialog.negativeListener = DialogCancelAction.INSTANCE
                dialog.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
                return true
            }

            // Host substring match; a null URL is parsed as an empty string, which has no host and
            // gives false.
            val isTenpayUrl = try {
                Uri.parse(webView.url ?: "").host?.contains("wx.tenpay.com") ?: false
            } catch (e: Exception) {
                // 忽略異常
                false
            }
            if (isTenpayUrl) {
                // The back press is consumed either way: either the stored WeChat payload is
                // loaded, or the error dialog is shown when the bridge never sent one.
                wechatPayData?.let { webView.loadUrl(it) } ?: showErrorDialog(R.string.molpay_fail_error_message)
                return true
            }

            val isWechatUrl = try {
                val url = webView.url ?: ""
                // Both conditions must hold: the host contains "eftpay" and the path contains
                // "wxh5process" in any case. Such pages get the parent's default back handling.
                val isEftPayHost = Uri.parse(url).host?.contains("eftpay") ?: false
                val isWechatPath = Uri.parse(url).path?.contains("wxh5process", ignoreCase = true) ?: false
                isEftPayHost && isWechatPath
            } catch (e: Exception) {
                // 忽略異常
                false
            }
            if (isWechatUrl) {
                return super.onBackPressed()
            }

            // A null URL, an exception, or a URL that neither starts with the domain nor has a
            // host containing it shows the error dialog and consumes the back press.
            if (webView.url?.let { url ->
                    try {
                        url.startsWith(AppConfig.getDomain()) ||
                                Uri.parse(url).host?.contains(AppConfig.getDomain()) == true
                    } catch (e: Exception) {
                        false
                    }
                } != true) {
                showErrorDialog(R.string.molpay_fail_error_message)
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun createWebViewClient(): WebViewClient {
        return PayReadyWebViewClient()
    }

    private fun isEftPayUrl(url: String?): Boolean =
        "(?i).*/paychannel/alipayhk/eftpay/.*".toRegex().matches(url ?: "")

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showErrorDialog(@StringRes errString: Int) {
        // Does nothing once the fragment is detached.
        val activity: Activity = activity ?: return
        DialogUtils.showDialog(
            activity,
            null,
            activity.getString(errString),
            activity.getString(com.torlanix.R.string.ok),
            DialogClickHandler(activity),
            null,
            null,
            null
        )
    }

    /**
     * Runs after onCreate, so the cart is read again here. It records checkout step 3 and, if a
     * cart exists, sets the payment and shipping type definitions from its selected groups.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        if (activity != null && activity is OnShoppingCartErrorListener) {
            hostCallback = activity as OnShoppingCartErrorListener?
        }
        shoppingCart = shoppingCartDataManager.getShoppingCart()
        AnalyticsTracker.getInstance().trackCheckoutStep(3,
            getString(R.string.fa_payment_shipment))

        shoppingCart?.let { nonNullShoppingCart ->
            AnalyticsTracker.getInstance().setPaymentType(nonNullShoppingCart.shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef)
            AnalyticsTracker.getInstance().setShippingType(nonNullShoppingCart.shoppingCartData.selectedCheckoutShippingTypeGroup.shippingProfileTypeDef)
        }
    }

    override fun onAttach(context: Context) {
        // Resolved before super.onAttach so that onCreate can read the cart. The cast throws if
        // the locator returns another type.
        shoppingCartDataManager =
            (ServiceLocator.get() as DependencyContainer).shoppingCartDataManager
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs when the argument is missing or true. It clears all cookies, sets them up again,
        // then writes the "trace-fr" cookie for the app domain.
        if (arguments?.getBoolean("reinit.cookie.with.adtrack.id", true) ?: true) {
            val manager = AdTrackManager(activity)
            val activity: Activity? = activity
            CookieManager.getInstance().removeAllCookies(CookieRemovedCallback.INSTANCE)
            NetworkChecker.setupCookies(activity)
            // If the ad track id is valid and present, its value is used. If it is absent or
            // invalid, "direct" is stored and used instead.
            if (manager.isAdTrackIdValid()) {
                if (manager.hasAdTrackId()) {
                    NetworkChecker.setCookie(ApiUrls.getBaseUrl(), "trace-fr", manager.getAdTrackId(), AppConfig.getDomain(), "/")
                } else {
                    manager.setAdTrackId("direct")
                    NetworkChecker.setCookie(ApiUrls.getBaseUrl(), "trace-fr", "direct", AppConfig.getDomain(), "/")
                }
            } else {
                manager.setAdTrackId("direct")
                NetworkChecker.setCookie(ApiUrls.getBaseUrl(), "trace-fr", "direct", AppConfig.getDomain(), "/")
            }
        }
        shoppingCart = shoppingCartDataManager.getShoppingCart()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the container's layout params do not apply to this root.
        val v: View = inflater.inflate(R.layout.shoppingcart_write_info, null)
        val root = v.findViewById<View>(R.id.shoppingcart_write_info_root) as LinearLayout

        topView = root.findViewById(R.id.cl_shoppingcart_step_tab)

        val tvShoppingCartStep = root.findViewById<View>(R.id.tv_shoppingcart_step3) as TextView
        val stepProgress = root.findViewById<View>(R.id.view_shoppingcart_step3_progress)
        (context)?.let {
            with(tvShoppingCartStep) {
                setTextColor(ThemeManager.getInstance().getThemeColor(ContextCompat.getColor(it, R.color.cms_color_regularRed)))
            }
            stepProgress.setBackgroundColor(ThemeManager.getInstance().getThemeColor(ContextCompat.getColor(it, R.color.cms_color_regularRed)))
        }

        // The parent's web view is added last, below the step header, inside the same vertical
        // root.
        val webPayView: View? = super.onCreateView(inflater, container, savedInstanceState)
        root.addView(webPayView)

        // Must come after super.onCreateView, which creates the web view. It exposes the bridge
        // method to page script under the name "android".
        webView?.addJavascriptInterface(this, "android")

        return v
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when a load error was flagged and the fragment's URL is still an EftPay
        // URL, then clears the flag so the reload does not repeat.
        if (isEftPayUrl(url) && reloadPending) {
            loadInitialContent()
            reloadPending = false
        }
    }

    inner class PayReadyWebViewClient : PageWebViewClient() {
        /**
         * The router is given a fallback that, only in the HK region, lets EftPayHandler try the
         * URL with the Alipay payload and yields an EftPayResult when it succeeds. A handler found
         * by the router consumes the load. If that handler throws, the exception is swallowed and
         * the parent client decides.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            val urlHandler = UrlStrategyRouter(3).strategyForUrl(
                hostCallback, url) {
                val handled = if (Region.fromValue(AppConfig.getRegionCode()) == Region.Hk) {
                    EftPayHandler(requireActivity()).interceptUrl(url, alipayPayData)
                } else {
                    false
                }
                if (handled) EftPayResult() else null
            }
            if (urlHandler != null) {
                try {
                    urlHandler.handle(activity, this@GlobalPayReadyFragment, webView, url)
                    return true
                } catch (e: Exception) {
                    // 忽略異常
                }
            }
            return super.shouldOverrideUrlLoading(webView, url)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Stored before anything else so the bridge method checks the domain against the page
            // now loading.
            currentPageUrl = url
            super.onPageStarted(view, url, favicon)
            if (UrlUtils.startsWithIgnoreCase(url, "/GlobalPay?k=")) {
                AnalyticsTracker.getInstance().sendScreenName(getString(com.torlanix.R.string.ga_fillin_shoppingcart_data))
                // The screen name is sent on every global-pay page start, while the Firebase
                // screen is sent only once.
                if (!globalPayTracked) {
                    globalPayTracked = true
                    AnalyticsTracker.getInstance().sendFirebaseScreen(
                        getString(R.string.fa_pay),
                        null, null, false
                    )
                }
            } else if (UrlUtils.startsWithIgnoreCase(url, "/Pay/Finish") && !payFinishHandled) {
                // Set before the context check, so a detached fragment does not repeat the finish
                // work on a later start.
                payFinishHandled = true
                context?.let { context ->
                    LoadingDialog(context).show()

                    shoppingCart?.let { shoppingCart ->
                        AnalyticsTracker.getInstance().sendScreenName(getString(com.torlanix.R.string.ga_shoppingcart_pay_finish))
                        if (!payFinishTracked) {
                            payFinishTracked = true
                            AnalyticsTracker.getInstance().sendFirebaseScreen(
                                getString(R.string.fa_pay_finish),
                                null,
                                null,
                                false)
                        }

                        // Refreshes the cart badge count once the order is finished.
                        CartCountRepository.instance.refreshCartCount(null)

                        // The purchase and transaction are tracked only when the finish URL
                        // carries TelriNexCode.
                        val qsMap = NetworkChecker.parseQueryParams(url)
                        if (qsMap.containsKey("TelriNexCode")) {
                            // For a finish URL with "?TelriNexCode=ABC", "ABC" is passed as the
                            // order code to both tracking calls.
                            val orderCode = qsMap["TelriNexCode"]
                            AnalyticsTracker.getInstance().trackPurchase(context, shoppingCart, orderCode)
                            AnalyticsTracker.getInstance().trackTransaction(shoppingCart, orderCode)
                        }
                    }
                }
            }

            // The step header shows only on global-pay pages, where the progress indicator is also
            // hidden at once; on any other page the header is hidden.
            if (UrlUtils.startsWithIgnoreCase(url, "/GlobalPay?k=")) {
                topView.visibility = View.VISIBLE
                hideProgress()
            } else {
                topView.visibility = View.GONE
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideProgress()
        }

        /**
         * WebView calls this off the UI thread. A request whose scheme contains the app scheme and
         * whose host contains "PayChannelReturn" opens the page named by its "url" query parameter
         * and finishes the activity. The request is still passed to the parent afterwards.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            val requestUrl = request?.url?.toString() ?: ""
            val isPayChannelReturn = try {
                val uri = Uri.parse(requestUrl)
                uri.scheme?.contains(AppConfig.getAppScheme()) == true &&
                        uri.host?.contains("PayChannelReturn") == true
            } catch (e: Exception) {
                // 忽略異常
                false
            }
            if (isPayChannelReturn && request != null) {
                request.url?.getQueryParameter("url")?.let {
                    SalePageNavigator.fromUrl(it).navigate(requireActivity())
                    activity?.finish()
                }
            }
            return super.shouldInterceptRequest(view, request)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)

            // Tests the fragment's URL, not the failed request, and marks a reload for the next
            // onResume.
            if (isEftPayUrl(url)) {
                reloadPending = true
            }
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
