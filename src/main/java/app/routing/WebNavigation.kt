@file:JvmName("WebNavigation")

package app.routing

import android.content.Intent
import app.dispatch.AppContextHolder
import app.route.webViewContentRoute
import com.torlanix.base.router.args.WebActivityArgs
import routing.AppRouter

/**
 * Opens the web content screen with [args] from the application context (a new task, as no
 * activity is at hand).
 */
fun AppRouter.navigate(args: WebActivityArgs) {
    webViewContentRoute(args).apply {
        flags = (flags ?: 0) or Intent.FLAG_ACTIVITY_NEW_TASK
    }.navigate(AppContextHolder.context, null)
}
