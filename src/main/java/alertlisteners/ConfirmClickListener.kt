package alertlisteners

import android.content.DialogInterface

/**
 * The OK button of a message dialog: it only closes the dialog.
 */
class ConfirmClickListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val instance = ConfirmClickListener()
    }
}
