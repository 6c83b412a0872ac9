package checksummode

import android.content.Context
import android.graphics.Color
import theme.ThemeManager

/**
 * The next-step button of a login that creates a member through an e-coupon (CyteRo): in the
 * shop's theme colour.
 */
class CollectableCouponItem(context: Context) : LoginChecksumMode {
    override val backgroundColor: Int = ThemeManager.getInstance().resolveColor(Color.BLACK)
    override val textColor: Int = Color.WHITE
}
