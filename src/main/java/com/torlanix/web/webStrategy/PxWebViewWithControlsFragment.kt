/*
 * Hosts a web page inside WebViewContentActivity, shows toolbar controls according to the page
 * URL's query parameters, and sends some URLs to native apps. PxWebViewClient intercepts Line, FB
 * Messenger and PxPay links and reports the result to the page through isAppInstalled(). It sends
 * sms links to an ACTION_SENDTO intent and adds appVer and device cookies whenever the request
 * host changes. A location manager is created in onCreate, started in onResume and stopped in
 * onPause, and its callback keeps the latest fix for the GET_LOCATION JavaScript bridge. Back
 * presses are handled by the page on /redeem/ URLs, and they close the activity when the start URL
 * hides the back button.
 */
package com.torlanix.web.webStrategy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import app.navargs.navArgs
import app.dispatch.BottomNavigationVisibility
import app.cms.AppConfig
import app.common.LatLng2
import app.common.LatLngCallback
import app.nav.AppNavigator
import app.nav.NetworkChecker as CookieHelper
import app.util2.CrashlyticsLogger
import app.util2.isPackageInstalled
import app.util2.UrlUtils
import com.torlanix.base.helper.NyLocationManagerV2
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment
import permission.LocationPermission
import payment.PaymentServiceType

class PxWebViewWithControlsFragment :
    WebViewWithGetContactsJSInterfaceFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    private val args: PxWebFragmentArgs by navArgs()
    /**
     * This is assigned in onCreate, and onResume, onPause and requestLocationPermission use it, so
     * none of them may run before onCreate.
     */
    lateinit var locationManagerV2: NyLocationManagerV2
    /**
     * This stays null until the first fix arrives, and GET_LOCATION sends nothing to the page
     * until then.
     */
    private var lastLocation: LatLng2? = null

    /**
     * Bridge calls do not arrive on the main thread, so the script is posted with runOnUiThread.
     * For example, a fix of 25.0, 121.5 runs get_location(25.0, 121.5) in the page.
     */
    @JavascriptInterface
    fun GET_LOCATION() {
        val latLng = lastLocation
        if (latLng != null) {
            activity?.runOnUiThread {
                latLng.let { location ->
                    webView?.evaluateJavascript(
                        "javascript:get_location(${location.latitude}, ${location.longitude})",
                        null
                    )
                }
            }
        }
    }

    /**
     * This is the host of the last intercepted request, and it is used so that cookies are written
     * only when the host changes.
     */
    private var currentHost: String? = null
    inner class PxWebViewClient : PageWebViewClient() {
        /**
         * The form data is always resent when the page asks, rather than dropped.
         */
        override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
            if (resend != null) {
                resend.sendToTarget()
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // These URLs never load in the WebView, and the method returns true whatever the
            // outcome.
            if (UrlUtils.isLineUrl(url) || UrlUtils.isFbMessengerUrl(url) || UrlUtils.isPxPayUrl(url)) {
                var isInstalled = false
                if (UrlUtils.isLineUrl(url)) {
                    val jumpApp = AppConfig.getJumpAppInfo(PaymentServiceType.Line)
                    val appPackage = jumpApp?.getAppPackage()
                    isInstalled = context.isPackageInstalled(appPackage)
                } else if (UrlUtils.isFbMessengerUrl(url)) {
                    val jumpApp = AppConfig.getJumpAppInfo(PaymentServiceType.FBMessenger)
                    val appPackage = jumpApp?.getAppPackage()
                    isInstalled = context.isPackageInstalled(appPackage)
                } else if (UrlUtils.isPxPayUrl(url)) {
                    val jumpApp = AppConfig.getJumpAppInfo(PaymentServiceType.PXPay)
                    val appPackage = jumpApp?.getAppPackage()
                    isInstalled = context.isPackageInstalled(appPackage)
                }

                // This starts as true so the reported value depends only on isInstalled unless the
                // launch fails. An installed app whose intent throws ActivityNotFoundException
                // reports isAppInstalled(false).
                var openSuccess = true
                if (isInstalled) {
                    try {
                        // The intent has no action, only the URL as data and the new-task flag.
                        val intent = Intent()
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.data = url.toUri()
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        openSuccess = false
                    }
                }

                webView?.loadUrl("javascript:isAppInstalled(${isInstalled && openSuccess})")
                return true
            }

            // An sms link is consumed even when no activity can take it, and the failure is only
            // logged.
            if (UrlUtils.isSmsUrl(url)) {
                try {
                    val smsIntent = Intent()
                    smsIntent.action = Intent.ACTION_SENDTO
                    smsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    smsIntent.data = url.toUri()
                    startActivity(smsIntent)
                } catch (e: Exception) {
                    CrashlyticsLogger.getInstance().recordException2(Exception("logIntentFailedException: $e"))
                }

                return true
            }

            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageStarted(
            webView: WebView,
            url: String,
            favicon: Bitmap?
        ) {
            super.onPageStarted(webView, url, favicon)
            val defaultControl = DEFAULT_STATE
            // The progress bar is visible from page start until onPageFinished hides it.
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(
            webView: WebView,
            url: String
        ) {
            super.onPageFinished(webView, url)

            val uri = url.toUri()

            val defaultControl = DEFAULT_STATE
            // The toolbar changes only when the host is a WebViewContentActivity, but the progress
            // bar is hidden either way.
            val activity = context as? WebViewContentActivity
            if (activity != null) {
                // Each button shows unless its parameter is exactly "false". For example,
                // ?isCloseShow=false hides close and keeps reload, and a missing parameter shows
                // the button.
                activity.setToolbarButtonsVisible(
                    uri.getQueryParameter("isReloadShow") != "false",
                    uri.getQueryParameter("isCloseShow") != "false"
                )
                if (isBackShown(uri)) {
                    activity.showBackIcon()
                } else {
                    // Hiding the back button clears the navigation icon and also turns off
                    // home-as-up.
                    activity.toolbar?.setNavigationIcon(null)
                    activity.setHomeAsUpEnabled(false)
                }
            }
            progressBar.visibility = View.GONE
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            urlString: String?
        ): WebResourceResponse? {
            if (urlString != null) {
                val uri = urlString.toUri()
                // This is the scheme, "://", the host and "/", which becomes the cookie URL for
                // this host.
                val schemePrefix = uri.scheme + "://" + uri.host + "/"
                val host = urlString.toUri().host
                // For requests to host A, then A, then B, the cookies are set on the first A and
                // on B. A request with no host sets nothing, but it still resets currentHost to
                // null, so the next hosted request sets the cookies again.
                if (currentHost != host && host != null) {
                    CookieHelper.setCookie(schemePrefix, "appVer", AppConfig.getAppVersionName(), uri.host, "/")
                    CookieHelper.setCookie(schemePrefix, "device", "Android", uri.host, "/")
                }
                currentHost = host
            }

            return super.shouldInterceptRequest(view, urlString)
        }
    }

    /**
     * A missing parameter defaults to "true", so only an explicit "false" hides the back button.
     */
    fun isBackShown(uri: Uri): Boolean {
        return when (uri.getQueryParameter("isBackShow") ?: "true") {
            "false" -> false
            else -> true
        }
    }

    override fun createWebViewClient(): WebViewClient {
        return PxWebViewClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The start URL is taken from the navigation args before the view is created.
        url = args.extraUrl
        // The callback keeps one fix and stops updates, so each start gives a single location, and
        // onResume starts it again.
        locationManagerV2 = NyLocationManagerV2(mPermissionHelperV2, object : LatLngCallback {
            override fun onLatLng(location: LatLng2) {
                lastLocation = location
                locationManagerV2.stopLocationUpdates()
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = context as? WebViewContentActivity
        if (activity != null) {
            // The back icon is cleared at first, and onPageFinished brings it back when isBackShow
            // allows.
            activity.toolbar?.setNavigationIcon(null)
            activity.setHomeAsUpEnabled(false)
        }

        // The bottom navigation is hidden while this page is shown.
        BottomNavigationVisibility.updateVisibility(this.activity, false)
    }

    override fun requestLocationPermission() {
        // A permanent denial opens the app settings, and a granted permission starts location
        // updates. On a rationale request the permission is asked again at once, while denial and
        // cancel do nothing.
        mPermissionHelperV2.requestPermissions(activity, object : PermissionHelper.PermissionCallback {
            override fun onPermissionPermanentlyDenied() {
                AppNavigator.openAppSettings(activity, 0)
            }

            override fun onPermissionGranted(permission: LocationPermission) {
                locationManagerV2.startLocationUpdates()
            }

            override fun onShowRationale(requestAgainInvokable: () -> Unit) {
                requestAgainInvokable.invoke()
            }

            override fun onPermissionDenied(requestAgainInvokable: () -> Unit) {
            }

            override fun onCancel() {
            }
        }, *PermissionHelper.PERMISSIONS)
    }

    override fun onResume() {
        super.onResume()
        locationManagerV2.startLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        locationManagerV2.stopLocationUpdates()
    }

    override fun onBackPressed(): Boolean {
        val webView = webView
        val url = webView?.url
        return when {
            // Back on a /redeem/ page is handled by the page's goto_last_url(), and the event is
            // consumed.
            url != null && url.contains("/redeem/") -> {
                val webViewInner = this.webView
                webViewInner?.loadUrl("javascript:goto_last_url()")
                true
            }
            // This checks the fragment's url field, set from args, and not the page the WebView is
            // showing now.
            !isBackShown(Uri.parse(this.url)) -> {
                val activity = activity
                activity?.finish()
                true
            }
            else -> super.onBackPressed()
        }
    }
}
