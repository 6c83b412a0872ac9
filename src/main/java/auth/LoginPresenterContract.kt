package auth

import app.cms.LoginType
import loginevent.LoginEventBuilder

/**
 * What the login view asks of its presenter: logging in with the phone number, a social token or
 * the shop's third party, and answering the error dialog.
 */
interface LoginPresenterContract {
    fun login(type: LoginType, token: String, config: LoginEventBuilder?)
    fun loginWithFacebook(token: String, config: LoginEventBuilder?)
    /** Logs in with the phone number typed in. */
    fun showPhoneLogin()
    /** Opens the shop's third-party login. */
    fun showLoginMethod(config: LoginEventBuilder?)
    fun onConfirm()
    fun onCancel()
    /** The shop's third-party login finished on its web page: the login completes. */
    fun onThirdPartyLogin(config: LoginEventBuilder?)
    /** The login screen is gone: pending work stops. */
    fun release()
}
