package utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

/**
 * "Rate" button of the app-rating dialog: opens the app's store page and stops the dialog from
 * coming back.
 */
class RateAppClickListener(
    private val context: Context,
    private val editor: SharedPreferences.Editor
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        editor.putBoolean("dontShowAgain", true).apply()
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        dialog.dismiss()
    }
}
