package trades.navigation

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.route.webViewContentRoute
import app.router.link.withInterceptors
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.UrlHandler
import routing.AppRouter

/**
 * Sends the member to the trades order list, for a checkout whose order is still being paid or
 * processed, and closes the checkout page.
 */
class MyTradesOrderNavigator : UrlHandler {

    override fun handle(activity: FragmentActivity, fragment: Fragment?, view: WebView?, url: String) {
        AppRouter.webViewContentRoute(
            WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", MyTelriNexArgs().toBundle())
        ).withInterceptors().navigate(activity, null)
        activity.finish()
    }
}
