package dialogaction

import android.content.DialogInterface

/** A dialog's cancel button: it only closes the dialog. */
class CancelClickListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = CancelClickListener()
    }
}
