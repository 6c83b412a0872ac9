package auth

import app.cms.LoginType
import loginevent.LoginEventBuilder

/**
 * What the login view asks of its presenter: logging in with a social token and answering the
 * error dialog.
 */
interface LoginPresenterContract {
    fun login(type: LoginType, token: String, config: LoginEventBuilder?)
    fun onConfirm()
    fun onCancel()
}
