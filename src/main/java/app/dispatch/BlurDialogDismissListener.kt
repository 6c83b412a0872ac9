package app.dispatch

import android.app.Activity
import android.content.DialogInterface

/**
 * The login-needed notice closed (by either button): the home screen goes on to its next queued
 * dialog.
 */
class BlurDialogDismissListener(private val activity: Activity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        (activity as? ViewModelContract)?.dismiss()
    }
}
