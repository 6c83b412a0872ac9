package app.nav

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Shows the cart's payment pages' alert dialogs: a message with a positive button and, when its
 * text is given, a negative one.
 */
object DialogUtils {

    /**
     * A null or empty [title] shows no title; a null or empty [negativeText] shows no negative
     * button. [onDismiss] hears the dialog close however it closes.
     */
    @JvmStatic
    fun showDialog(
        context: Context,
        title: String?,
        message: String,
        positiveText: String,
        positive: DialogInterface.OnClickListener?,
        negativeText: String?,
        negative: DialogInterface.OnClickListener?,
        onDismiss: DialogInterface.OnDismissListener?,
    ) {
        AlertDialog.Builder(context)
            .apply { if (!title.isNullOrEmpty()) setTitle(title) }
            .setMessage(message)
            .setPositiveButton(positiveText, positive)
            .apply { if (!negativeText.isNullOrEmpty()) setNegativeButton(negativeText, negative) }
            .setOnDismissListener(onDismiss)
            .show()
    }
}
