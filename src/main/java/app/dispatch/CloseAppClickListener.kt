package app.dispatch

import android.app.Activity
import android.content.DialogInterface

/** OK on the shop's "close the app" announcement: the app's screens are closed. */
class CloseAppClickListener(private val activity: Activity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finishAffinity()
    }
}
