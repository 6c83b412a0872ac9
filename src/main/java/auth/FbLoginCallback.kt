/*
 * Reacts to Facebook login outcomes by driving the LoginViewImpl it holds. On success it stores
 * the access token through mainViewModel and then asks the inner presenter to log in with that
 * token and the config. On error or cancel it calls the progress bar manager's start and shows the
 * same token failure dialog.
 */
package auth

import android.widget.Toast
import app.R
import login.FbLoginListener

class FbLoginCallback(val presenter: LoginViewImpl): FbLoginListener {

    // Shows the "processing" toast only once both a guid and a Facebook access token are present
    override fun onProcessing() {
        val guid = presenter.mIdManager.getGuid()
        // && short-circuits, so isNotEmpty is reached only after the token has been checked for
        // null.
        if (guid.isNotEmpty() && presenter.mFbComponent.accessToken != null && presenter.mFbComponent.accessToken.isNotEmpty()) {
            val context = presenter.context
            Toast.makeText(context, context.getString(R.string.toast_login_fb_processing), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError() {
        presenter.progressBarManager.start()
        LoginViewImpl.showLoginFailedDialog(presenter, presenter.context.getString(R.string.user_login_fb_failed_msg_token))
    }

    override fun onSuccess() {
        // The token is saved before the login request that uses it.
        presenter.mainViewModel.saveFbAccessToken(presenter.mFbComponent.accessToken)
        presenter.presenter.loginWithFacebook(presenter.mFbComponent.accessToken, presenter.config)
    }

    override fun onCancel() {
        presenter.progressBarManager.start()
        LoginViewImpl.showLoginFailedDialog(presenter, presenter.context.getString(R.string.user_login_fb_failed_msg_token))
    }
}
