package dialoglisteners

import android.content.DialogInterface

/**
 * A dialog's cancel button: it only closes the dialog.
 */
class NegativeClickListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val instance = NegativeClickListener()
    }
}
