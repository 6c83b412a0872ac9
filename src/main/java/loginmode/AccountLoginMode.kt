package loginmode

import android.content.Context
import android.graphics.Color
import app.R

/**
 * The look of the button that logs in with the shop's own account (phone number).
 */
class AccountLoginMode(context: Context) : LoginAppMode {
    override val text: CharSequence = context.getString(R.string.login_mode_account)
    override val textColor: Int = Color.WHITE
    override val backgroundColor: Int = Color.BLACK
}
