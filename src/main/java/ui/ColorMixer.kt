package ui

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils as GraphicsColorUtils

/**
 * Colour steps for fading views: a mix of two colours and a colour with an alpha.
 */
object ColorMixer {

    /** [from] at [ratio] 0, [to] at [ratio] 1, mixed in between. */
    @JvmStatic
    @ColorInt
    fun blend(ratio: Float, @ColorInt from: Int, @ColorInt to: Int): Int =
        GraphicsColorUtils.blendARGB(from, to, ratio)

    /** [color] with its alpha scaled by [alpha] (0 clear, 1 as it is). */
    @JvmStatic
    @ColorInt
    fun applyAlpha(alpha: Float, @ColorInt color: Int): Int =
        GraphicsColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alpha))
}
