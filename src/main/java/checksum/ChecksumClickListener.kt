package checksum

import android.view.View
import com.torlanix.module.login.checksum.LoginChecksumFragment

/**
 * Taps of the phone verify screen; [kind] is the button: 0 the "no code received" tip (sends the
 * text message again), 1 next step (checks the typed code), 2 resend by text message, 3 have the
 * code read out by a call.
 */
class ChecksumClickListener(
    private val fragment: LoginChecksumFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                v.isEnabled = false
                fragment.presenter.sendChecksum(false)
            }
            1 -> fragment.presenter.verifyChecksum(fragment.isOptInChecked)
            2 -> fragment.presenter.sendChecksum(false)
            else -> fragment.presenter.sendChecksum(true)
        }
    }
}
