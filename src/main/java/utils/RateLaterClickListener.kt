package utils

import android.content.DialogInterface
import android.content.SharedPreferences

/**
 * "Later" button of the app-rating dialog: starts the launch count again, so the dialog comes
 * back after as many launches as the first time.
 */
class RateLaterClickListener(private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        editor.putLong("launchCount", 0L).apply()
        dialog.dismiss()
    }
}
