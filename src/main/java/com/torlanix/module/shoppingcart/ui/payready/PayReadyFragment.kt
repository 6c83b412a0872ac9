/*
 * Runs the web-based payment step of the shopping cart, with a step tab above the base fragment's
 * WebView. The cart manager comes from the service locator in onAttach. onCreate may reset the
 * WebView cookies, and onCreateView registers this fragment as the page's "android" JavaScript
 * bridge. As pages start loading, the WebView client sends checkout and finish analytics, each
 * guarded by a flag so it fires once per fragment instance, and routes links through URL
 * strategies. Payment buttons in the page call onClickPaymentButton, which builds paymentFlow.
 * Google Pay results then come back through onActivityResult into that same flow.
 */
package com.torlanix.module.shoppingcart.ui.payready

import adtrack.AdTrackManager
import app.rx.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.api3.ApiUrls
import base.StringRes
import carterror.OnShoppingCartErrorListener
import cart.ColorRes
import app.brivanor.registration.IdRes2
import app.brivanor.registration.LayoutRes
import cart.StringRes2
import app.common.CartCountRepository
import cartdata.ShoppingCartDataManager
import com.google.android.gms.wallet.PaymentData
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.payment.CheckoutPaymentType
import com.torlanix.web.WebViewWithControlsFragment
import app.nav.CookieRemovedCallback as CookieConfig
import app.nav.NetworkChecker
import app.cms.AppConfig
import app.cms.UrlStrategyRouter as Router
import app.injection.DependencyContainer
import app.injection.ServiceLocator
import dialog.DialogHelper
import dialoglistener.GooglePayNegativeListener
import dialoglistener.PayReadyNegativeListener
import app.debug.LanguageSettings
import org.json.JSONException
import org.json.JSONObject
import app.checkout.PaymentFlow as CheckoutStatistics
import paymentflow.PaymentFlowFactory
import paymentflow.PaymentWebFlow
import payready.PayReadyDialogClickListener
import payready.PayReadyRunnable
import payready.PayReadyViewModel
import payready.ReadyResultListener
import app.settings.LoadingDialog
import theme.ThemeManager
import app.util2.UrlUtils
import java.math.BigDecimal
import java.util.Locale

class PayReadyFragment : WebViewWithControlsFragment() {

    private lateinit var topView: View
    private var shoppingCart: ShoppingCartV4? = null
    private var activityCallback: OnShoppingCartErrorListener? = null
    private lateinit var shoppingCartDataManager: ShoppingCartDataManager
    /**
     * Replaced on each Google Pay or EasyWallet button click. It is read by the URL router, by
     * onActivityResult and by the success callback.
     */
    var paymentFlow: CheckoutStatistics? = null

    val viewModel: PayReadyViewModel by lazy { PayReadyViewModel() }

    /**
     * Set on the first /Pay/Finish page start, so the loading dialog, cart refresh and purchase
     * reports run only once even if the finish page loads again.
     */
    private var finishHandled = false
    private var checkoutTracked = false         // 僅第一次進入/Pay?k=... 時上報 checkout
    private var finishTracked = false           // 僅第一次進入/Pay/Finish 時上報 finish

    /**
     * Back is intercepted only on finish pages. The first check is case-sensitive; the second
     * lowercases the URL. For example, ".../Pay/Finish/Choose" contains both "/choose" and
     * "/pay/finish", so the default back runs. A plain ".../Pay/Finish?x=1" shows the confirm
     * dialog and consumes the press by returning true.
     */
    override fun onBackPressed(): Boolean {
        val currentUrl = webView?.url
        if (currentUrl != null && currentUrl.contains("/Pay/Finish")) {
            val lowerCaseUrl = currentUrl.lowercase(Locale.getDefault())
            val canDirectlyExit =
                lowerCaseUrl.contains("/choose") && lowerCaseUrl.contains("/pay/finish")

            if (!canDirectlyExit) {
                val activity = requireActivity()
                val message = activity.getString(StringRes2.PayReady_msg)
                val positiveText = activity.getString(StringRes2.PayReady_backToHome)
                val positiveListener = PayReadyDialogClickListener(this@PayReadyFragment, 0)
                val negativeText = activity.getString(StringRes.cancel)
                val fragmentManager: FragmentManager = activity.supportFragmentManager
                val dialog = AlertDialogFragment()
                dialog.arguments =
                    Bundle().apply {
                        putString("title", null)
                        putString("message", message)
                        putBoolean("cancelable", false)
                        putString("positiveButtonText", positiveText)
                        putString("negativeButtonText", negativeText)
                    }
                dialog.positiveListener = positiveListener
                dialog.negativeListener = PayReadyNegativeListener.INSTANCE
                dialog.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun createWebViewClient(): WebViewClient {
        return PayReadyWebViewClient()
    }

    inner class PayReadyWebViewClient : PageWebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Hides progress once a page has loaded; onPageStarted also hides it on the checkout
            // page.
            hideProgress()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // Only the first matching branch runs. A URL that matches both paths is handled as the
            // checkout page.
            when {
                UrlUtils.matchesPath(url, "/Pay?k=") -> {
                    // The GA screen is sent on every checkout page start; only the FA screen below
                    // is limited to the first one.
                    AnalyticsTracker.getInstance()
                        .sendGaScreenName(getString(StringRes.ga_fillin_shoppingcart_data))

                    if (!checkoutTracked) {
                        checkoutTracked = true
                        AnalyticsTracker.getInstance().sendFaScreenName(
                            getString(StringRes2.fa_pay),
                            null,
                            null,
                            false,
                        )
                    }
                }
                UrlUtils.matchesPath(url, "/Pay/Finish") && !finishHandled -> {
                    finishHandled = true
                    val context = requireContext()
                    LoadingDialog(context).show()

                    // A local copy lets the nullable property be smart-cast. Without a cart, the
                    // finish page shows only the loading dialog and sends no reports.
                    val shoppingCart = this@PayReadyFragment.shoppingCart
                    if (shoppingCart != null) {
                        AnalyticsTracker.getInstance()
                            .sendGaScreenName(getString(StringRes.ga_shoppingcart_pay_finish))

                        if (!finishTracked) {
                            finishTracked = true
                            AnalyticsTracker.getInstance().sendFaScreenName(
                                getString(StringRes2.fa_pay_finish),
                                null,
                                null,
                                false,
                            )
                        }

                        CartCountRepository.instance.refreshCartCount(null)

                        // Purchase and transaction reports need the TelriNexCode query key. Finish
                        // URLs without it still refresh the cart count.
                        val queryMap = NetworkChecker.parseQuery(url)
                        if (queryMap.containsKey("TelriNexCode")) {
                            AnalyticsTracker.getInstance().sendPurchase(
                                context,
                                shoppingCart,
                                queryMap["TelriNexCode"],
                            )
                            AnalyticsTracker.getInstance().sendTransaction(
                                shoppingCart,
                                queryMap["TelriNexCode"],
                            )
                        }
                    }
                }
                else -> Unit
            }

            // The step tab is visible only on the checkout page and hidden on every other page,
            // the finish page included.
            if (UrlUtils.matchesPath(url, "/Pay?k=")) {
                topView.visibility = View.VISIBLE
                hideProgress()
            } else {
                topView.visibility = View.GONE
            }
        }

        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            // The lambda offers a handler from the current flow only when it is a PaymentWebFlow.
            // Otherwise it gives null and the router decides on its own. activityCallback may be
            // null if the host does not implement the listener.
            val strategy =
                Router(3).strategyForUrl(activityCallback, url) {
                    val flow = paymentFlow
                    if (flow is PaymentWebFlow) flow.createUrlHandler(url) else null
                }
            if (strategy != null) {
                try {
                    strategy.handle(activity, this@PayReadyFragment, webView, url)
                    // Returning true stops the WebView from loading the URL itself once a strategy
                    // has handled it.
                    return true
                } catch (e: Exception) {
                    // falls back to the default loading below
                }
            }
            return super.shouldOverrideUrlLoading(webView, url)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = getActivity()
        // Any other host leaves activityCallback null, and that null is what the URL router
        // receives.
        if (activity is OnShoppingCartErrorListener) {
            activityCallback = activity
        }

        val cart = shoppingCartDataManager.getShoppingCart()
        shoppingCart = cart
        // The cart is read again here. Without one, no checkout-step, pay-type or shipping-type
        // analytics are sent.
        if (cart == null) return

        with(AnalyticsTracker.getInstance()) {
            // Reports this screen as checkout step 3 and records the pay and shipping groups
            // chosen earlier in the cart.
            sendFaCheckoutStep(3, getString(StringRes2.fa_payment_shipment))
            setPayType(cart.shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef)
            setShippingType(cart.shoppingCartData.selectedCheckoutShippingTypeGroup.shippingProfileTypeDef)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are handled only when a payment flow exists; with none, nothing happens after
        // the base call.
        paymentFlow?.handleActivityResult(requestCode, resultCode, data, object : CheckoutStatistics.PaymentResultListener {
            override fun onFailure(errorMessage: String) {
                AppConfig.assertInDebugMode("onRequestPaymentResult onFailure = $errorMessage")
                // If the fragment is detached, context is null and the dialog receives null
                // strings.
                DialogHelper.showDialog(
                    context,
                    null,
                    context?.getString(StringRes2.shoppingcart_google_pay_not_available),
                    context?.getString(StringRes2.shoppingcart_google_pay_not_available_positive_title),
                    PayReadyDialogClickListener(this@PayReadyFragment, 1),
                    context?.getString(StringRes2.shoppingcart_google_pay_not_available_negative_title),
                    GooglePayNegativeListener.INSTANCE,
                    false,
                    null,
                )
            }

            override fun onSuccess(paymentData: PaymentData?) {
                hideProgress()
                val currCartScope = paymentFlow?.getPaymentType()
                // The payment type is captured now and passed with the payment data to a runnable
                // run on the UI thread.
                this@PayReadyFragment.activity?.runOnUiThread(
                    PayReadyRunnable(
                        this@PayReadyFragment,
                        paymentData,
                        currCartScope,
                    ),
                )
            }
        })
    }

    override fun onAttach(context: Context) {
        // The cast throws ClassCastException if the locator is not a DependencyContainer. The
        // manager must be set here, before onCreate reads it.
        val serviceLocator = ServiceLocator.get() as DependencyContainer

        shoppingCartDataManager = serviceLocator.shoppingCartDataManager
        super.onAttach(context)
    }

    /**
     * Called from page JavaScript through the "android" bridge, so it runs on the WebView's
     * JavaScript thread. Every call stores the payload in the view model; only Google Pay and
     * EasyWallet also build a flow.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun onClickPaymentButton(payProcessDataStr: String, paymentType: String) {
        viewModel.setPayProcessData(payProcessDataStr)

        if (paymentType == CheckoutPaymentType.GooglePay.toString()) {
            paymentFlow = PaymentFlowFactory(requireContext()).create(CheckoutPaymentType.GooglePay)

            // Throws JSONException when the payload or the ShoppingCartV2.TotalPayment field is
            // missing.
            val shoppingCartV2 = JSONObject(payProcessDataStr).getJSONObject("ShoppingCartV2")
            // Going through the double's string keeps the decimal as written. For example, 1299.1
            // becomes BigDecimal("1299.1") and not the long binary expansion that
            // BigDecimal(1299.1) would give.
            val totalPayment = BigDecimal(
                shoppingCartV2
                    .getDouble("TotalPayment")
                    .toString(),
            )

            paymentFlow?.startPayment(
                totalPayment,
                LanguageSettings(requireContext()).getCurrencyCode(),
            )
        } else if (paymentType == CheckoutPaymentType.EasyWallet.toString() && payProcessDataStr.isNotEmpty()) {
            paymentFlow =
                context?.let { PaymentFlowFactory(it, payProcessDataStr).create(CheckoutPaymentType.EasyWallet) }
            paymentFlow?.checkIsReady(ReadyResultListener(this@PayReadyFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Defaults to true when there are no arguments or the key is absent. PayReadyActivity
        // always passes false.
        val reinitCookieWithAdtrackId =
            arguments?.getBoolean("reinit.cookie.with.adtrack.id", true) ?: true

        if (reinitCookieWithAdtrackId) {
            val adTrackManager = AdTrackManager(activity)
            val context = activity
            // Clears all WebView cookies, syncs them again, and then sets the trace-fr cookie on
            // the base URL.
            CookieManager.getInstance()
                .removeAllCookies(CookieConfig.INSTANCE)
            NetworkChecker.syncCookies(context)
            // Only a present and valid ad-track id is sent as is. In every other case "direct" is
            // saved as the id and sent as the cookie value.
            if (adTrackManager.hasAdTrackId()) {
                if (adTrackManager.isAdTrackIdValid()) {
                    NetworkChecker.setCookie(
                        ApiUrls.getBaseUrl(),
                        "trace-fr",
                        adTrackManager.getAdTrackId(),
                        AppConfig.cookieDomain(),
                        "/",
                    )
                } else {
                    adTrackManager.setAdTrackId("direct")
                    NetworkChecker.setCookie(
                        ApiUrls.getBaseUrl(),
                        "trace-fr",
                        "direct",
                        AppConfig.cookieDomain(),
                        "/",
                    )
                }
            } else {
                adTrackManager.setAdTrackId("direct")
                NetworkChecker.setCookie(
                    ApiUrls.getBaseUrl(),
                    "trace-fr",
                    "direct",
                    AppConfig.cookieDomain(),
                    "/",
                )
            }
        }

        // The cart and cookies are set up before super.onCreate.
        shoppingCart = shoppingCartDataManager.getShoppingCart()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout is inflated without a parent. The returned root holds the LinearLayout that
        // the web content is added to.
        val superView = inflater.inflate(LayoutRes.shoppingcart_write_info, null)

        val contentView =
            superView.findViewById<LinearLayout>(IdRes2.shoppingcart_write_info_root).apply {
                topView = findViewById(IdRes2.cl_shoppingcart_step_tab)

                // The step 3 label and its progress bar get the themed regular red. This is
                // skipped when the fragment has no context.
                findViewById<TextView>(IdRes2.tv_shoppingcart_step3).also { view ->
                    val progressView = findViewById<View>(IdRes2.view_shoppingcart_step3_progress)
                    this@PayReadyFragment.context?.apply {
                        view.setTextColor(
                            ThemeManager.getInstance().getThemeColor(
                                ContextCompat.getColor(
                                    this,
                                    ColorRes.cms_color_regularRed,
                                ),
                            ),
                        )
                        progressView.setBackgroundColor(
                            ThemeManager.getInstance().getThemeColor(
                                ContextCompat.getColor(
                                    this,
                                    ColorRes.cms_color_regularRed,
                                ),
                            ),
                        )
                    }
                }
                // The base fragment's view is appended after the step tab, so it sits below the
                // tab in the LinearLayout.
                addView(super.onCreateView(inflater, container, savedInstanceState))
            }

        // This runs after the base onCreateView call above. If webView is null, the page gets no
        // bridge and onClickPaymentButton cannot be reached.
        webView?.addJavascriptInterface(this, "android")
        return superView
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
