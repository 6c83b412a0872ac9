package nav

import android.content.DialogInterface

/**
 * The "OK" button of an information dialog: closes it.
 */
class DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
