package dialoglistener

import android.content.DialogInterface

/**
 * The cancel button of the pay page's "back to home" dialog: it only closes the dialog, so the
 * member stays on the pay page.
 */
class PayReadyNegativeListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = PayReadyNegativeListener()
    }
}
