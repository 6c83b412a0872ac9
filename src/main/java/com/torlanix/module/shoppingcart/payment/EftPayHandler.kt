package com.torlanix.module.shoppingcart.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.cms.AppConfig
import app.cms.UrlStrategyRouter
import com.alipay.sdk.app.PayTask

class EftPayHandler(private val activity: Activity) : UrlStrategyRouter(1) {
    // Null when the Alipay SDK classes are not bundled (debug builds fail fast instead).
    private val payTask: PayTask? =
        try {
            PayTask(activity)
        } catch (e: NoClassDefFoundError) {
            if (AppConfig.isDebug) {
                throw IllegalArgumentException("Related classes or function is not imported ")
            }
            null
        }

    /**
     * Returns false, leaving the URL uncaught, when the Alipay SDK is missing; defaultUrl goes to
     * the callback.
     */
    /** Opens [url] (the shop's page after an Alipay payment) in the app, on the main thread. */
    fun openReturnUrl(url: String) {
        activity.runOnUiThread {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName))
        }
    }

    fun interceptUrl(url: String, defaultUrl: String): Boolean {
        return payTask?.payInterceptorWithUrl(
                url, true, PayInterceptorCallback(defaultUrl, this)) ?: false
    }
}
