package alertdialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Shows the login screens' alert dialogs: a message with an OK button, an OK/Cancel pair, or
 * buttons with texts of the caller's choosing. An empty title shows no title.
 */
object AlertDialogHelper {

    /**
     * A message with an OK button; a Cancel button too when [negative] is given.
     */
    fun show(
        context: Context,
        title: String,
        message: String,
        positive: DialogInterface.OnClickListener?,
        negative: DialogInterface.OnClickListener?,
    ) {
        builder(context, title, message)
            .setPositiveButton(android.R.string.ok, positive)
            .apply { if (negative != null) setNegativeButton(android.R.string.cancel, negative) }
            .show()
    }

    fun showDialog(
        context: Context,
        title: String,
        message: String,
        positive: DialogInterface.OnClickListener?,
        negative: DialogInterface.OnClickListener?,
    ) = show(context, title, message, positive, negative)

    /**
     * Buttons with the given texts; the negative button shows only when its text is not empty.
     */
    fun showWithOptions(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        positive: DialogInterface.OnClickListener?,
        negativeText: String,
        negative: DialogInterface.OnClickListener?,
        onDismiss: DialogInterface.OnDismissListener?,
    ) {
        builder(context, title, message)
            .setPositiveButton(positiveText, positive)
            .apply { if (negativeText.isNotEmpty()) setNegativeButton(negativeText, negative) }
            .setOnDismissListener(onDismiss)
            .show()
    }

    /**
     * A question with OK (which runs [positive]) and Cancel.
     */
    fun showConfirmDialog(context: Context, message: String, positive: DialogInterface.OnClickListener?) {
        showTwoButtonDialog(context, "", message, positive, null)
    }

    fun showTwoButtonDialog(
        context: Context,
        title: String,
        message: String,
        positive: DialogInterface.OnClickListener?,
        negative: DialogInterface.OnClickListener?,
    ) {
        builder(context, title, message)
            .setPositiveButton(android.R.string.ok, positive)
            .setNegativeButton(android.R.string.cancel, negative)
            .show()
    }

    private fun builder(context: Context, title: String, message: String): AlertDialog.Builder =
        AlertDialog.Builder(context).setMessage(message).apply {
            if (title.isNotEmpty()) setTitle(title)
        }
}
