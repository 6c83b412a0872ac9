package phoneinput

import android.content.DialogInterface
import auth.LoginViewImpl

/**
 * Confirm button of the login screen's phone number question: the number asked about goes into the
 * phone input.
 */
class PhoneInputHelper(
    private val phoneNumber: String?,
    private val view: LoginViewImpl,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        phoneNumber?.let { view.phoneInput.fill(it) }
    }
}
