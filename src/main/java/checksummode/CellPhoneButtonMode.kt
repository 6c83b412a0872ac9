package checksummode

import android.content.Context
import android.graphics.Color
import theme.ThemeManager

/**
 * The next-step button of a phone number (shop account) login: in the shop's theme colour.
 */
class CellPhoneButtonMode(context: Context) : LoginChecksumMode {
    override val backgroundColor: Int = ThemeManager.getInstance().resolveColor(Color.BLACK)
    override val textColor: Int = Color.WHITE
}
