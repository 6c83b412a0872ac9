/*
 * Handles a dialog button press by the action code fixed at construction, not by the button
 * pressed, and dismisses the dialog in every branch.
 */
package auth

import android.content.DialogInterface

class LoginDialogClickListener(
    private val presenter: LoginViewImpl,
    private val action: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            1 -> {
                presenter.progressBarManager.start()
                dialog.dismiss()
            }
            0 -> {
                dialog.dismiss()
                presenter.presenter.onConfirm()
            }
            else -> {
                // Any code other than 0 or 1 cancels.
                dialog.dismiss()
                presenter.presenter.onCancel()
            }
        }
    }
}
