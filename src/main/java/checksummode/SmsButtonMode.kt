package checksummode

import android.content.Context
import android.graphics.Color

/**
 * The next-step button of a login whose phone number is confirmed by text message (social logins,
 * guests): a plain dark button.
 */
class SmsButtonMode(context: Context) : LoginChecksumMode {
    override val backgroundColor: Int = Color.DKGRAY
    override val textColor: Int = Color.WHITE
}
