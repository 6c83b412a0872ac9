package loginmain

import android.app.Activity

/**
 * Navigation of the login and shopping cart flows: ends the login screen once the member is
 * logged in; its [Listener] is told when the page that checks the cart's sale pages is to be
 * shown.
 */
class LoginMainNavigator {

    interface Listener {
        /** The data the cart check needs has arrived: show the check page. */
        fun showCheckSalePage()
    }

    /** The member is logged in: the login screen closes with RESULT_OK, back to where it was opened. */
    fun finishLogin(activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
