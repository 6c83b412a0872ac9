package app.dispatch

import android.app.Activity
import android.content.DialogInterface

/**
 * Cancelling the shop's "close the app" announcement (back key or a tap outside) closes the app
 * too, as OK does.
 */
class CloseAppCancelListener(private val activity: Activity) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        activity.finishAffinity()
    }
}
