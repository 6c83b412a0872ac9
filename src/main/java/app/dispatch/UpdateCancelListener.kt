package app.dispatch

import android.app.Activity
import android.content.DialogInterface

/**
 * Cancelling the forced-update dialog: the app may not be used without the update, so the screen
 * is closed.
 */
class UpdateCancelListener(private val activity: Activity) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        activity.finish()
    }
}
