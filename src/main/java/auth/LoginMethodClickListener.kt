/*
 * Runs the login-screen action chosen by the code fixed at construction: LINE login, phone login,
 * the privacy or member-rights page, shop-account login, or, for any other code, Facebook login.
 * It reads and resets state held on LoginViewImpl, such as the MFA manager, phone input, view
 * model and Facebook session. It also logs a start event for LINE, shop-account and Facebook.
 */
package auth

import android.view.View
import androidx.fragment.app.Fragment
import app.cms.LoginType
import app.facebook.FacebookLoginCallback
import app.facebook.FacebookLoginSession
import app.facebook.FacebookLoginTracker
import app.nav.AppNavigator
import app.res.R
import app.rx.AnalyticsTracker
import com.facebook.login.LoginManager

class LoginMethodClickListener(
    private val presenter: LoginViewImpl,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            3 -> {
                // The MFA manager is reset and cleared before the login type changes, so no
                // earlier MFA state carries into this login.
                presenter.mFAManager.reset()
                presenter.mFAManager.clearState()
                AnalyticsTracker.getInstance().sendLoginEvent(
                    presenter.context.getString(R.string.fa_login_method_line),
                    presenter.context.getString(R.string.fa_login_status_start),
                    null
                )
                presenter.mainViewModel.setLoginType(LoginType.Line)
            }
            2 -> {
                presenter.phoneInput.clear()
                presenter.presenter.showPhoneLogin()
            }
            1 -> AppNavigator.startPrivacy(presenter.mHostActivity)
            0 -> AppNavigator.startMemberRight(presenter.mHostActivity, true)
            4 -> {
                AnalyticsTracker.getInstance().sendLoginEvent(
                    presenter.context.getString(R.string.fa_login_method_shop_account),
                    presenter.context.getString(R.string.fa_login_status_start),
                    null
                )
                presenter.presenter.showLoginMethod(presenter.config)
            }
            else -> {
                // Facebook is the fallback for every code other than 0 through 4.
                presenter.phoneInput.clear()
                presenter.mFAManager.reset()
                presenter.mFAManager.clearState()
                AnalyticsTracker.getInstance().sendLoginEvent(
                    presenter.context.getString(R.string.fa_login_method_facebook),
                    presenter.context.getString(R.string.fa_login_status_start),
                    null
                )
                presenter.mainViewModel.setLoginType(LoginType.Facebook)
                val fbHolder = presenter.mFbComponent
                val callback = FbLoginCallback(presenter)
                val session = fbHolder.session
                // The session gets a new callback bound to this view before any login request is
                // made.
                session.callback = callback
                val activity = presenter.mHostActivity
                // Logging out first clears the current Facebook access token, so the user signs in
                // again. The callback is then registered on this session's callback manager.
                LoginManager.getInstance().logOut()
                LoginManager.getInstance()
                    .registerCallback(
                        session.callbackManager,
                        FacebookLoginCallback(session))
                if (activity != null) {
                    LoginManager.getInstance().logInWithReadPermissions(
                        activity,
                        FacebookLoginSession.readPermissions
                    )
                } else {
                    // With no host activity, the null Fragment cast selects the Fragment overload.
                    LoginManager.getInstance().logInWithReadPermissions(
                        null as Fragment?,
                        FacebookLoginSession.readPermissions
                    )
                }
                // The tracker is attached only after the login request has been issued.
                session.tracker = FacebookLoginTracker(session)
            }
        }
    }
}
