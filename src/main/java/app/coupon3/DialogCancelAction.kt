package app.coupon3

import android.content.DialogInterface

/**
 * A dialog button action that only closes the dialog.
 */
class DialogCancelAction private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = DialogCancelAction()

        /** The same action as INSTANCE. */
        @JvmField
        val dismiss = INSTANCE
    }
}
