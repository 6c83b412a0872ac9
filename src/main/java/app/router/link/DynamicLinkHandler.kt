/*
 * Handles a finished dynamic-link lookup by sending the link to an in-app screen, an external
 * opener or a web view. The constructor used sets the mode. A destination handler first tries a
 * direct route, and otherwise opens only /ref/<number> paths through the app router. An action
 * handler asks the module router to resolve the URL, then falls back to an external opener or a
 * web view. Nothing happens unless a link is present and the context is an Activity.
 */
package app.router.link

import android.app.Activity
import android.content.Context
import routing.AppRouter
import browser.ExternalLinks
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.base.router.FDLDestination
import app.cms.AppConfig
import app.firebase.DynamicLinkAction
import app.nav.AppNavigator
import nav.LinkMatcher
import veltero.VelteRo
import app.modules.Router
import app.modules.ModuleHolder
import app.util2.CrashlyticsLogger
import java.net.URI
import java.util.regex.Pattern

class DynamicLinkHandler private constructor(
    val type: Int,
    val target: Any,
    val context: Context,
) : OnSuccessListener<PendingDynamicLinkData?> {

    constructor(destination: FDLDestination, context: Context) : this(0, destination, context)

    constructor(action: DynamicLinkAction, context: Context) : this(1, action, context)

    override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
        val deepLink = pendingDynamicLinkData?.link ?: return
        val link = deepLink.toString()
        if (context !is Activity) return
        // Mode 0 comes from the FDLDestination constructor and mode 1 from the DynamicLinkAction
        // one.
        if (type == 0) {
            val route = VelteRo.for_(link)
            if (!route.isEmpty()) {
                route.navigate(context, null)
                return
            }
            var uri: URI? = null
            try {
                uri = URI.create(link)
            } catch (e: IllegalArgumentException) {
                // Swallow
            } catch (e: Exception) {
                if (AppConfig.isDebug) throw e
                CrashlyticsLogger.getInstance().recordException2(e)
            }
            val useIndexRouter = if (uri != null && uri.path != null) {
                // The pattern must match the whole path, with "ref" in any case. For example,
                // "/REF/42", "/ref/42/" and "/ref/42/x" match, but "/ref/abc" and "/ref/42x" do
                // not. A URI that failed to parse leaves the flag false, so nothing is opened.
                val p = Pattern.compile("/[Rr][Ee][Ff]/\\d+(/|/\\S*|)")
                val m = p.matcher(uri.path)
                m.matches()
            } else false
            if (useIndexRouter) {
                AppRouter.openUrl(link, intentAction = "android.intent.action.VIEW")
            }
            return
        }
        val urlRouter = ModuleHolder.instance ?: return
        val destination = (urlRouter as Router).resolveUrl(link)
        if (destination != null) {
            destination.navigate(context)
        } else if (LinkMatcher.matches(link, false)) {
            ExternalLinks.open(context, link)
        } else {
            AppNavigator.startWebViewWithControls(context, link, false)
        }
    }
}
