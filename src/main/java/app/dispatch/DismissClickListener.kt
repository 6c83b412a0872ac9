package app.dispatch

import android.content.DialogInterface

/**
 * "Not now" on a home-screen dialog: closes it and lets the screen go on with its next step.
 */
class DismissClickListener(private val contract: ViewModelContract) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        contract.dismiss()
    }
}
