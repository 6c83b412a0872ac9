package loginmode

import android.content.Context
import android.graphics.Color
import app.R

/**
 * The look of the Facebook login button, in Facebook's blue.
 */
class FacebookLoginMode(context: Context) : LoginAppMode {
    override val text: CharSequence = context.getString(R.string.login_mode_facebook)
    override val textColor: Int = Color.WHITE
    override val backgroundColor: Int = Color.rgb(0x18, 0x77, 0xF2)
}
