/*
 * Opens the shop's login-information page in an in-app web view with controls when any button of
 * the dialog is pressed.
 */
package auth

import android.content.DialogInterface
import app.api3.ApiUrls
import routing.AppRouter
import app.routing.navigate
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebViewWithControlsFragment

object LoginInfoClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The URL is built on each click from the current endpoint domain and shop id.
        AppRouter.instance.navigate(
            WebActivityArgs(
                WebViewWithControlsFragment::class.java.name,
                extraUrl = "https://${ApiUrls.endpoints.domain}/Login/LoginInfo?&shopId=${ApiUrls.endpoints.shopId}"
            )
        )
    }
}
