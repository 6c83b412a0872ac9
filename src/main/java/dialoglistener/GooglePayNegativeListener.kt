package dialoglistener

import android.content.DialogInterface

/**
 * The cancel button of the "Google Pay is not available" dialog: it only closes the dialog, so
 * the member can choose another payment on the page.
 */
class GooglePayNegativeListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = GooglePayNegativeListener()
    }
}
