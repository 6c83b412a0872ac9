/*
 * Dialog button handler that takes no action for any pressed button.
 */
package app.retail.delivery

import android.content.DialogInterface

internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Requires empty implement
    }
}
