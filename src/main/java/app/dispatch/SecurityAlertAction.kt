package app.dispatch

import android.content.DialogInterface
import com.torlanix.WelcomePageActivity

/**
 * OK on the launch screen's device-check alert ([kind] 0: USB debugging is on, 1: the device is
 * rooted): the app may not run on such a device, so it exits.
 */
class SecurityAlertAction(private val activity: WelcomePageActivity, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.exitApp()
    }
}
