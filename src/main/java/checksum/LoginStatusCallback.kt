package checksum

import android.content.DialogInterface
import com.torlanix.module.login.checksum.LoginChecksumFragment
import loginevent.LoginEventBuilder
import loginstatus.LoginStatus

/**
 * Button of the message shown after a verified login (kind 0: the server's message, 1: no member
 * card coupon to bind): closing it finishes the login with the status it was shown for.
 */
class LoginStatusCallback(
    private val fragment: LoginChecksumFragment,
    private val loginStatus: LoginStatus,
    private val appConfig: LoginEventBuilder?,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.afterLoginHelper.onAuthSuccess(loginStatus.loginType, null)
    }
}
