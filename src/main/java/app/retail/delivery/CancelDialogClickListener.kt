/*
 * Dialog button handler that cancels the dialog whichever button is pressed.
 */
package app.retail.delivery

import android.content.DialogInterface

internal object CancelDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
