package app.ui.primarybtn

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The look of one kind of button: text colour, text, optional icon (0: none) and background.
 */
abstract class ButtonStyle(protected val mContext: Context) {

    @ColorInt
    abstract fun getTextColor(): Int

    @StringRes
    abstract fun getTextRes(): Int

    @DrawableRes
    abstract fun getIcon(): Int

    abstract fun getBackground(): Drawable
}
