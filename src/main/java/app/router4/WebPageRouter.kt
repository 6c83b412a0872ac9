/*
 * Builds web-view routes through the shared AppRouter instance, turning the destination and bundle
 * into WebActivityArgs.
 */
@file:JvmName("WebPageRouter")

package app.router4

import android.os.Bundle
import app.route.webViewContentRoute
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import routing.AppRouter

fun openWebPageWithBundle(targetDestination: String, bundle: Bundle = Bundle()): RouteMeta {
    return AppRouter.instance.webViewContentRoute(
        args = WebActivityArgs(targetDestination, bundle)
    )
}

/**
 * Passes the key as the destination, together with a fresh empty bundle.
 */
fun openWebPage(key: String): RouteMeta = openWebPageWithBundle(key)
