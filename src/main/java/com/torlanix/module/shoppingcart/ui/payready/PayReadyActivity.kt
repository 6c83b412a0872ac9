/*
 * Hosts the pay-ready checkout screen as a single content fragment. It picks the global or the
 * local fragment from app config and hands over the checkout URL. As the cart error listener it
 * closes the screen on errors, and it can first save a preview type read from the failing URL.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dispatch.AppContextHolder
import carterror.OnShoppingCartErrorListener
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment
import app.cms.AppConfig
import navigation.SalePageNavigator
import app.settings.ShareStore
import java.util.Locale

open class PayReadyActivity : NyBaseContentFragmentActivity(), OnShoppingCartErrorListener {

    override fun createContentFragment(): Fragment {
        // Missing extras fall back to an empty bundle, so the URL argument below is then null.
        val args = intent.extras ?: Bundle()
        val arguments =
            Bundle().apply {
                putString(
                    "com.torlanix.extra.url",
                    args.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url"),
                )
            }
        val fragment: Fragment
        if (AppConfig.useGlobalPayReady) {
            // The flag is false in both branches, so PayReadyFragment.onCreate skips its cookie
            // reset for screens opened from here.
            arguments.putBoolean("reinit.cookie.with.adtrack.id", false)
            fragment = GlobalPayReadyFragment()
        } else {
            arguments.putBoolean("reinit.cookie.with.adtrack.id", false)
            fragment = PayReadyFragment()
        }
        fragment.arguments = arguments
        return fragment
    }

    override fun onError() {
        finish()
        SalePageNavigator.applyExitTransition(this)
    }

    override fun onErrorUrl(url: String) {
        // The whole URL is lowercased, which is why the parameter is read as "previewtype". For
        // example, "...?PreviewType=Full" stores "full".
        val uri = Uri.parse(url.lowercase(Locale.getDefault()))
        val query = uri.getQuery() ?: ""
        ShareStore.getInstance(this).apply {
            // A preview type is stored only when cart preview is enabled and the query names the
            // parameter. Otherwise the screen just closes.
            if (isCartPreviewEnabled()) {
                if (query.contains("previewType", true)) {
                    val previewType = uri.getQueryParameter("previewtype")
                    ShareStore.getInstance(AppContextHolder.appContext).setPreviewType(previewType)
                }
            }
        }
        SalePageNavigator.applyExitTransition(this)
        finish()
    }

    override fun onMessage(message: String?) {}

    override fun onRetry() {}
}
