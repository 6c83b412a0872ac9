package alert

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Shows plain message alerts with one OK button.
 */
object AlertHelper {

    /** Shows [message] in an alert; [onConfirm] (may be null) runs when OK is pressed. */
    @JvmStatic
    fun showMessage(context: Context, message: String, onConfirm: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onConfirm)
            .show()
    }
}
