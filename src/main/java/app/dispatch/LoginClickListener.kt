package app.dispatch

import android.app.Activity
import android.content.DialogInterface
import com.torlanix.R
import router.NyRouter

/** The login button of the home screen's login-needed notice: it opens the login page. */
class LoginClickListener(private val activity: Activity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        NyRouter.build(R.string.routingLoginMainFragment).navigate(activity, null)
    }
}
