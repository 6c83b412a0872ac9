/*
 * Supplies the primary button's look. The text colour and background come from the ThemeManager
 * singleton, the background built with the base class's mContext, while the text is a fixed string
 * from the login module's resources.
 */
package app.ui.primarybtn

import android.content.Context
import android.graphics.drawable.Drawable
import login.R
import theme.ThemeManager

class PrimaryButtonStyle(context: Context) : ButtonStyle(context) {

    override fun getTextColor(): Int {
        return ThemeManager.getInstance().getPrimaryBtnTextColor()
    }

    override fun getTextRes(): Int {
        return R.string.login_fb_phonecheck_nextstep
    }

    override fun getIcon(): Int {
        return 0
    }

    override fun getBackground(): Drawable {
        return ThemeManager.getInstance().getPrimaryBtnStyle(mContext)
    }
}
