package checksum

import loginevent.LoginEventBuilder
import loginstatus.LoginStatus

/**
 * The phone verify (checksum) screen as its presenter drives it: the resend and dial timers, the
 * dialogs, and the screens that follow.
 */
interface LoginChecksumView {
    fun updateVerifyBoardState()
    fun stopVerifyTimer()
    fun startVerifyCountdown()
    fun showWarningDialog(msg: String)
    fun showSmsOvertimesDialog()
    fun showDialOvertimesDialog()
    fun showErrorDialog(msg: String)
    fun onChecksumSent()
    fun onChecksumSendFailed()
    fun showChecksumErrorWithShake(msg: String)
    fun showInfoDialog(msg: String)
    fun showCouponBindingSuccessDialog(loginStatus: LoginStatus, appConfig: LoginEventBuilder?)
    fun showSimpleDialog(msg: String)
    fun showMessageDialogWithStatus(message: String, loginStatus: LoginStatus, appConfig: LoginEventBuilder?)
    fun showCyteroBindingEmpty(loginStatus: LoginStatus, appConfig: LoginEventBuilder?)
    fun navigateToLoginMain()
    fun navigateToRegister()

    /** A text of the app's resources (the screen's fragment answers it). */
    fun getString(resId: Int): String
}
