package app.util2

import android.app.AlertDialog
import android.content.Context
import app.R

/**
 * The app's plain error dialogs: a message with one OK button that closes it.
 */
object ErrorDialogs {

    /** Shows [message] in a dialog. */
    @JvmStatic
    fun show(context: Context, message: String) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Shows the data-error message with the [displayCode] that tells support what failed. */
    @JvmStatic
    fun showErrorMessage(context: Context, displayCode: String) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.data_error))
            .setMessage(context.getString(R.string.alert_error_code) + " " + displayCode)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Shows the data-error message for a failure without a display code. */
    @JvmStatic
    fun showUnknownError(context: Context) {
        show(context, context.getString(R.string.data_error))
    }
}
