package checksum

import android.content.DialogInterface
import com.torlanix.module.login.checksum.LoginChecksumFragment
import loginevent.LoginEventBuilder
import loginstatus.LoginStatus

/**
 * The "coupon bound" dialog after a verified login closed: the login finishes with the status it was
 * shown for.
 */
class CouponDismissListener(
    private val fragment: LoginChecksumFragment,
    private val loginStatus: LoginStatus,
    private val appConfig: LoginEventBuilder?,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fragment.afterLoginHelper.onAuthSuccess(loginStatus.loginType, null)
    }
}
