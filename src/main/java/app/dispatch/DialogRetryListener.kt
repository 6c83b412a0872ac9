package app.dispatch

import android.content.DialogInterface
import com.torlanix.WelcomePageActivity

/**
 * The retry button of the launch screen's error dialog: closes the dialog and starts the welcome
 * flow again.
 */
class DialogRetryListener(private val activity: WelcomePageActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.startWelcomeFlow()
    }
}
