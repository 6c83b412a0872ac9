package utils

import android.content.DialogInterface
import android.content.SharedPreferences

/**
 * "No thanks" button of the app-rating dialog: the dialog is not shown again.
 */
class NoThanksClickListener(private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        editor.putBoolean("dontShowAgain", true).apply()
        dialog.dismiss()
    }
}
