package app.facebook

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Result of a Facebook login started from the login screen: keeps the token on the [session] and
 * tells its listener.
 */
class FacebookLoginCallback(private val session: FacebookLoginSession) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        session.accessToken = result.accessToken.token
        session.callback?.onProcessing()
        session.callback?.onSuccess()
    }

    override fun onCancel() {
        session.callback?.onCancel()
    }

    override fun onError(error: FacebookException) {
        session.callback?.onError()
    }
}
