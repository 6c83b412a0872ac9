package checksum

import android.content.DialogInterface
import com.torlanix.module.login.checksum.LoginChecksumFragment

/**
 * Buttons of the phone verify screen's dialogs; [kind] is the dialog: 0 error, 1 info, 2 warning
 * (each just closes), 3 "too many text messages" and 5 "too many calls" (the limit is kept and the
 * resend and dial buttons are updated).
 */
class DialogCallback(
    private val fragment: LoginChecksumFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        when (kind) {
            3 -> {
                fragment.isSmsOvertime = true
                fragment.updateVerifyBoardState()
            }
            5 -> {
                fragment.isDialOvertime = true
                fragment.updateVerifyBoardState()
            }
        }
    }
}
