package com.torlanix.category

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens shop web addresses inside the app: the address is handed to the app's own link handling,
 * which picks the screen for it.
 */
object EasyRouter {

    @JvmStatic
    fun build(url: SalePageUrl): Route = Route(url.url)

    @JvmStatic
    fun build(url: String): Route = Route(url)

    /** A built navigation to [url]. */
    class Route(val url: String) {
        /** Opens the address; does nothing without a context. */
        fun navigate(context: Context?) {
            if (context == null) return
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
