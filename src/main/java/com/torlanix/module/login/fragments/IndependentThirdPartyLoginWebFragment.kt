/*
 * Hosts a third-party OAuth login page in a WebView and, when the page redirects to the success
 * path with an access_token, hands that token to the login view model instead of loading the page.
 * On start, requestThirdPartyAuthInfo either loads the fragment's existing url or fetches the
 * shop's auth URL from the web API, stores it and loads it. The toggle query from onCreate and the
 * auth-info fetch share one composite disposable, which onStop clears. View-model streams are
 * observed from onCreateView. The companion maps a route to an external URL and launches a
 * payment-app authorize deep link carrying it as state.
 */
package com.torlanix.module.login.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import app.rx.AnalyticsTracker
import app.util2.isPackageInstalled
import app.cms.AppConfig
import app.cms.LoginType
import core.FlowableHelper
import app.dispatch.StringRes2
import app.page.PageRoute
import app.resources.ReloadListener
import app.router2.RouteUrlResolver
import app.shared2.CityAreaHolder
import app.shared2.CouponDetailPresenter
import app.api3.ApiUrls
import app.api3.UrlBuilder

import com.torlanix.base.menu.MenuActionType
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.graphql.api.login.Android_thirdPartyTogglesQuery
import com.torlanix.nineyirouter.routeargs.argsgen.IndependentThirdPartyLoginWebFragmentArgs
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.web.WebViewWithControlsFragment

import db.CacheHelper

import loginevent.LoginEventBuilder
import feature.MemberFeature
import payment.PaymentServiceType

import route.args.ArgsLazy

import loginmodule.AnalyticsStringResources
import loginmodule.LoginMainViewModel

import app.cdn.CdnResponseWrapper
import app.api.ApiObserver
import app.log.Logger

import menuitem.MenuItemProvider

import observers.LoginStateObserver
import observers.ThirdPartyTogglesObserver

import login.viewmodels.ThirdPartyLoginFlowViewModel
import login.viewmodels.ViewModelFactory

import loginflow.ThirdPartyTogglesHelper
import toggles.ToggleResultMapper

class IndependentThirdPartyLoginWebFragment : WebViewWithControlsFragment() {

    /**
     * Activity-scoped and assigned in onCreateView; shouldOverrideUrlLoading uses it, so it must
     * be set before the WebView can navigate.
     */
    private lateinit var mainViewModel: LoginMainViewModel
    /**
     * Set to true only after a fetched auth URL has been loaded; onStart skips
     * requestThirdPartyAuthInfo once it is true. The login callback calls
     * requestThirdPartyAuthInfo directly, whatever the flag holds.
     */
    private var hasRequestedThirdPartyAuth = false

    override fun createWebViewClient(): WebViewClient = ThirdPartyAuthWebViewClient()

    private val thirdPartyTogglesHelper = ThirdPartyTogglesHelper()
    /**
     * Created lazily on first access; the factory is handed the shared toggles helper and this
     * fragment's disposable helper.
     */
    val thirdPartyLoginViewModel: ThirdPartyLoginFlowViewModel by viewModels(
        factoryProducer = { ViewModelFactory(thirdPartyTogglesHelper, mCompositeDisposableHelper) },
    )

    /**
     * Consumes the back press while the page is on the OAuth success path, so the user cannot
     * leave mid-login. This check is case-sensitive, while shouldOverrideUrlLoading lowercases
     * both sides.
     */
    override fun onBackPressed(): Boolean {
        if (webView != null && webView!!.url != null) {
            val url = webView!!.url!!
            if (url.contains("/v2/Login/ThirdpartyBasedOAuthSuccess")) {
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // Runs only while no auth URL has been loaded yet and the LocationMember feature is on, so
        // each return to the started state retries until one fetch succeeds.
        if (!hasRequestedThirdPartyAuth && AppConfig.isFeatureEnabled(MemberFeature.LocationMember)) {
            requestThirdPartyAuthInfo()
        }
    }

    /**
     * Parsed lazily from requireArguments(), so the first access must happen after arguments are
     * attached; onCreate is the first reader.
     */
    private val loginArgs by ArgsLazy(IndependentThirdPartyLoginWebFragmentArgs::class) { requireArguments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toggle query runs only when third-party login is enabled, the arguments don't ask to
        // skip it, and the package of the PXPay payment app is installed.
        if (AppConfig.thirdPartyLoginEnabled && !loginArgs.skipToggleCheck) {
            val context = context
            val paymentApp =
                AppConfig.getPaymentAppByService(PaymentServiceType.PXPay)

            if (context.isPackageInstalled(
                    paymentApp?.getPackageName()
                )
            ) {
                val applicationContext = requireContext().applicationContext
                // Query result is unwrapped, scheduled by CacheHelper, then mapped with
                // ToggleResultMapper index 0. Any error is turned into a value by a mapper with
                // index 1, so ThirdPartyTogglesObserver always gets onNext rather than onError.
                // The subscription is cleared in onStop, so a stop before the reply drops it.
                mCompositeDisposableHelper.compositeDisposable.add(
                    CacheHelper.applyScheduler(
                        CdnResponseWrapper.unwrap(
                            TorlaNixApiClient.query(
                                Android_thirdPartyTogglesQuery(
                                    AppConfig.getShopId(),
                                    AppConfig.getOpenId(),
                                    "AndroidApp",
                                    "Mobile"
                                )
                            )
                        )
                    )
                        .map(
                            ToggleResultMapper(
                                applicationContext,
                                0
                            )
                        )
                        .onErrorReturn(
                            ToggleResultMapper(
                                applicationContext,
                                1
                            )
                        )
                        .subscribeWith(
                            ThirdPartyTogglesObserver(this)
                        )
                )
            }
        }
    }

    /**
     * Shows the progress bar while a page loads and hides it when loading finishes, on top of the
     * base client's handling.
     */
    inner class ThirdPartyAuthWebViewClient : PageWebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val lowercaseCurrentUrl = url.toLowerCase()
            val thirdPartyLoginSuccessPath = "/v2/Login/ThirdpartyBasedOAuthSuccess".toLowerCase()
            if (lowercaseCurrentUrl.contains(thirdPartyLoginSuccessPath)) {
                // The path check ignores case, but this parameter-name check is case-sensitive on
                // the raw URL.
                if (url.contains("access_token")) {
                    // Picks the value of the access_token query parameter
                    val returnUrlString =
                        url.split("&".toRegex()).toTypedArray()
                            .firstOrNull { it.contains("access_token") } ?: ""
                    val targetAccessToken =
                        returnUrlString.split("=".toRegex()).toTypedArray()
                    val accessToken = if (targetAccessToken.size == 2) {
                        targetAccessToken[1]
                    } else {
                        ""
                    }
                    // An empty token falls through to the base client, so the success page loads
                    // normally. A non-empty one is intercepted.
                    if (accessToken.isNotEmpty()) {
                        // The event is prepared before the city and area are reset and before
                        // login starts.
                        val loginEvent =
                            LoginEventBuilder(requireContext()).prepare()
                        val context: Context? = context
                        val cityAreaHolder = CityAreaHolder.getInstance()
                        cityAreaHolder.resetCity()
                        cityAreaHolder.resetArea()
                        // Records the start of a shop-account login; a detached fragment passes
                        // null strings, since context may be null here.
                        AnalyticsTracker.getInstance().trackLoginStatus(
                            context?.getString(AnalyticsStringResources.fa_login_method_shop_account),
                            context?.getString(AnalyticsStringResources.fa_login_status_start),
                            null
                        )
                        mainViewModel.setLoginType(LoginType.ThirdParty)
                        // The view model performs the login with the token and prepared event. Its
                        // callback reruns requestThirdPartyAuthInfo, which updates the presenter's
                        // login state and reloads the page.
                        thirdPartyLoginViewModel.doThirdPartyLogin(
                            accessToken,
                            loginEvent
                        ) { requestThirdPartyAuthInfo() }
                        // Returning true stops the WebView from loading the success URL itself.
                        return true
                    }
                }
            }

            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Taken from the activity's ViewModelProvider, so this instance is shared with the host
        // activity and its other fragments.
        mainViewModel =
            ViewModelProvider(requireActivity()).get(LoginMainViewModel::class.java)
        // Each stream gets a LoginStateObserver with its own index from 0 to 4. All are bound to
        // viewLifecycleOwner, so they are removed when the view is destroyed and added again with
        // a new view.
        thirdPartyLoginViewModel.errorMessage
            .observe(
                viewLifecycleOwner,
                LoginStateObserver(this, 0)
            )
        thirdPartyLoginViewModel.newRegisteredEvent
            .observe(
                viewLifecycleOwner,
                LoginStateObserver(this, 1)
            )
        thirdPartyLoginViewModel.loginResult
            .observe(
                viewLifecycleOwner,
                LoginStateObserver(this, 2)
            )
        thirdPartyLoginViewModel.newRegisteredState
            .observe(
                viewLifecycleOwner,
                LoginStateObserver(this, 3)
            )
        mainViewModel.helpActionEvent
            .observe(
                viewLifecycleOwner,
                LoginStateObserver(this, 4)
            )
        // The observers are registered before the base class builds the view and WebView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the pending toggle and auth-info requests but keeps the composite
        // usable, so onCreate-style adds and the next onStart fetch still work. An auth fetch cut
        // off here leaves the flag false, so onStart retries.
        mCompositeDisposableHelper.compositeDisposable.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds a Reload item. The listener is attached only when its action provider is a
        // ReloadActionProvider; it reloads the current WebView page.
        val mActionProvider =
            MenuItemProvider.addMenuItem(
                requireActivity(),
                menu,
                MenuActionType.Reload
            ).actionProvider
        if (mActionProvider is ReloadActionProvider) {
            mActionProvider.reloadListener = object : ReloadListener {
                override fun onReload() {
                    webView.reload()
                }
            }
        }

        (CouponDetailPresenter.getInstance().value)?.onOptionsMenuCreated()
        (CouponDetailPresenter.getInstance().value)?.onMenuReady()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance()
            .trackScreen(getString(AnalyticsStringResources.fa_login), null, null, false)
    }

    /**
     * Called from onStart and from the login callback. The presenter is told the current login
     * state first. An existing url is loaded directly and the flag stays false. Otherwise the
     * shop's auth info is fetched for "Mobile".
     */
    fun requestThirdPartyAuthInfo() {
        if (AppConfig.isLoggedIn()) {
            (CouponDetailPresenter.getInstance().value)?.onMemberLoggedIn()
        } else {
            (CouponDetailPresenter.getInstance().value)?.onMemberLoggedOut()
        }
        if (hasUrl()) {
            loadInitialContent()
        } else {
            val shopId = AppConfig.getShopId()
            mCompositeDisposableHelper.compositeDisposable.add(
                FlowableHelper.prepare(
                    TorlaNixApiClient.client.webApiService.getShopThirdpartyAuthInfo(
                        shopId,
                        "Mobile"
                    )
                )
                    .subscribeWith(
                        object : ApiObserver<ThirdPartyAuthInfoRoot>() {
                            override fun onNext(authInfo: ThirdPartyAuthInfoRoot) {
                                // Only this specific return code with non-null data is used; any
                                // other response is ignored without a message, and errors are only
                                // logged.
                                if ("API3261" == authInfo.returnCode) {
                                    if (authInfo.data != null) {
                                        // Stores the fetched URL on the fragment and loads it. The
                                        // flag is set only after this, so an unusable response
                                        // leaves onStart free to retry.
                                        this@IndependentThirdPartyLoginWebFragment.url =
                                            authInfo.data!!.thirdPartyAuthUrl
                                        loadInitialContent()
                                        hasRequestedThirdPartyAuth = true
                                    }
                                }
                            }

                            override fun onError(throwable: Throwable) {
                                Logger.log(throwable)
                            }
                        }
                    )
            )
        }
    }

    companion object {

        /**
         * Resolves an external URL from the route in args, then builds a deep link to the PXPay
         * app's authorize path and starts it. The resolved URL is carried as the state parameter.
         */
        fun launchThirdPartyAuthIntent(
            baseLoginFragment: IndependentThirdPartyLoginWebFragment,
            args: LoginMainActivityArgs
        ) {
            val intent = Intent()

            val context = baseLoginFragment.requireContext()
            var externalUrl: String? = null
            val routeName = args.routeMeta?.path
            // The route path is compared to each branch in order, and the first equal one wins.
            // Coupon-detail routes set an empty string, which still adds an empty state. An
            // unmatched mainTab on the coupon main route leaves null, which omits state.
            when (routeName) {
                context.getString(StringRes2.routingCouponPointExchangeListActivity) ->
                    externalUrl = ApiUrls.getCyteroListUrl()
                context.getString(StringRes2.routingMyCouponTabFragment) ->
                    externalUrl = ApiUrls.getMyCyteroUrl()
                context.getString(StringRes2.routingCouponHistoryFragment) ->
                    externalUrl = ApiUrls.getCyteroHistoryUrl()
                context.getString(StringRes2.routingCouponMainActivity) -> {
                    when (args.routeMeta?.extras?.getString("mainTab")) {
                        "ecouponhistory" -> externalUrl = ApiUrls.getCyteroHistoryUrl()
                        "myecoupon" -> externalUrl = ApiUrls.getMyCyteroUrl()
                    }
                }
                context.getString(StringRes2.routingCouponDetailActivity),
                context.getString(StringRes2.routingShopCouponDetailActivity) -> externalUrl = ""
                "com.torlanix.base.router.args.BrivaNorSettingActivity" -> externalUrl =
                    UrlBuilder.buildUrl(ApiUrls.endpoints, StringBuilder("https://"), "/V2/VipMember/profile")
                "com.torlanix.base.router.args.MemberLoyaltyPoint" -> externalUrl =
                    UrlBuilder.buildUrl(ApiUrls.endpoints, StringBuilder("https://"), "/V2/LoyaltyPoint/Index")
                "com.torlanix.web.WebViewContentActivity" -> {
                    // Unwraps WebActivityArgs and switches on its targetName. Several targets read
                    // the URL from their own nested arguments, and unknown targets go to
                    // RouteUrlResolver. With no routeMeta, the block is skipped and externalUrl
                    // stays null.
                    args.routeMeta?.let { routeMeta ->
                        val webActivityArgs = WebActivityArgs.fromBundle(routeMeta.extras)
                        when (webActivityArgs.targetName) {
                            "com.torlanix.base.router.args.QuestionFragment" -> externalUrl =
                                ApiUrls.getCustomerServiceUrl()
                            "com.torlanix.base.router.args.QuestionInsert" -> externalUrl =
                                ApiUrls.getQuestionInsertUrl()
                            "com.torlanix.base.router.args.MyTelriNex" -> externalUrl =
                                ApiUrls.getTelriNexListUrl()
                            "com.torlanix.base.router.args.MyInvoiceDetailFragment" -> externalUrl =
                                MyInvoiceDetailFragmentArgs.fromBundle(
                                    webActivityArgs.targetArguments
                                ).url
                            "com.torlanix.base.router.args.BindingFavoriteLocationFragment" -> externalUrl =
                                BindingFavoriteLocationFragmentArgs.fromBundle(
                                    webActivityArgs.targetArguments
                                ).url
                            "com.torlanix.base.router.args.MyTradesDetailV2" ,
                            "com.torlanix.base.router.args.MyTradesDetail" -> externalUrl =
                                MyTradesDetailFragmentArgs.fromBundle(
                                    webActivityArgs.targetArguments
                                ).url
                            "com.torlanix.base.router.args.RegularOrderFragment" -> externalUrl = ApiUrls.getRegularOrderUrl()
                            "com.torlanix.base.router.args.MyLocationBooksFragment" -> externalUrl =
                                UrlBuilder.buildUrl(ApiUrls.endpoints, StringBuilder("https://"), "/MyAccount/LocationBooks")
                            "com.torlanix.base.router.args.PxWebWithControlFragment" -> externalUrl =
                                PxWebFragmentArgs.fromBundle(
                                    webActivityArgs.targetArguments
                                ).extraUrl
                            "com.torlanix.base.router.args.FeverSocialWebFragment" -> externalUrl =
                                FeverSocialWebFragmentArgs.fromBundle(
                                    webActivityArgs.targetArguments
                                ).url
                            else -> externalUrl = RouteUrlResolver().resolve(context, args)
                        }
                    }
                }
                "com.torlanix.ContentFragmentHolderActivity" -> {
                    // Same shape as the web-content branch: one target has a fixed VIP member URL,
                    // and the rest go to RouteUrlResolver.
                    args.routeMeta?.let { routeMeta ->
                        when (ContentRedirectActivityArgs.fromBundle(routeMeta.extras).targetName) {
                            "com.torlanix.base.router.args.BrivaNorFragment" -> externalUrl =
                                UrlBuilder.buildUrl(ApiUrls.endpoints, StringBuilder("https://"), "/V2/VipMember")
                            else -> externalUrl = RouteUrlResolver().resolve(context, args)
                        }
                    }
                }
                else -> externalUrl = RouteUrlResolver().resolve(context, args)
            }

            // These non-null assertions require a PXPay payment app and the host, src and authSrc
            // configs to be set before this is called. If any is missing, a NullPointerException
            // is thrown.
            val pxPayApp = AppConfig.getPaymentAppByService(PaymentServiceType.PXPay)!!

            // Holds externalUrl as is; nothing here transforms it.
            val encryptedRedirectStateInfo = externalUrl

            val scheme = pxPayApp.getSchemeUrl()
            val host = AppConfig.hostConfig!!
            val src = AppConfig.srcConfig!!
            val authSrc = AppConfig.authSrcConfig!!

            val dataUriWithoutState =
                Uri.Builder().scheme(
                    Uri.parse(scheme).scheme
                )
                    .authority(host)
                    .appendPath("authorize")
                    .appendQueryParameter(
                        "redirect_uri",
                        Uri.Builder()
                            .scheme(AppConfig.getAppScheme())
                            .authority(PageRoute.ThirdPartyAuth.name)
                            .build()
                            .toString()
                    )

            // Null omits state entirely; an empty string still appends "state=".
            encryptedRedirectStateInfo?.let {
                dataUriWithoutState.appendQueryParameter(
                    "state",
                    encryptedRedirectStateInfo
                )
            }

            // Appended after state, so the query order is redirect_uri, state, src, auth_src,
            // platform.
            arrayOf(
                Pair("src", src),
                Pair("auth_src", authSrc),
                Pair("platform", "android")
            )
                .forEach { dataUriWithoutState.appendQueryParameter(it.first, it.second) }

            val dataUri = dataUriWithoutState.build()
            intent.data = dataUri
            // The intent has no component and is resolved by its data URI. If no activity handles
            // it, startActivity throws ActivityNotFoundException.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            baseLoginFragment.startActivity(intent)
        }
    }
}
