/*
 * Handles a data URL by routing to the web-content screen with MyTelriNex arguments, then opening
 * the URL as an ACTION_VIEW intent in a new task, and finally finishing the calling activity.
 */
package com.torlanix.web.webStrategy

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.UrlHandler
import routing.AppRouter
import app.route.webViewContentRoute as routeToWebActivity

open class DataUrlOpener: UrlHandler {
    override fun handleDataUrl(activity: FragmentActivity, fragment: Fragment, webView: WebView, url: String) {

        AppRouter.routeToWebActivity(
            WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", MyTelriNexArgs().toBundle())
        ).navigate(activity, null)
        // This runs after the web-content route; the fragment and webView parameters are not used
        // by this handler.
        AppRouter.routeToUrl(url, Intent.FLAG_ACTIVITY_NEW_TASK, action = Intent.ACTION_VIEW).navigate(activity, null)
        if (activity is Activity) {
            activity.finish()
        }
    }
}
