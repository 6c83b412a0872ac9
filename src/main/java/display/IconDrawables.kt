package display

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import theme.DrawableUtils

/** Icon-font drawables with their own colour for the pressed state. */
object IconDrawables {

    /**
     * Glyph [iconRes] of the icon font, [size] pixels high, in [color], and in [pressedColor]
     * while pressed.
     */
    @JvmStatic
    fun create(
        context: Context,
        @StringRes iconRes: Int,
        size: Float,
        @ColorInt color: Int,
        @ColorInt pressedColor: Int
    ): StateListDrawable = StateListDrawable().apply {
        addState(
            intArrayOf(android.R.attr.state_pressed),
            DrawableUtils.createIconDrawable(context, iconRes, size, TypedValue.COMPLEX_UNIT_PX, pressedColor)
        )
        addState(
            intArrayOf(),
            DrawableUtils.createIconDrawable(context, iconRes, size, TypedValue.COMPLEX_UNIT_PX, color)
        )
    }
}
