package theme

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils as GraphicsColorUtils

/**
 * Mixes two colours into the colour half-way between them.
 */
object ColorBlender {

    /** The colour half-way between [from] and [to], alpha included. */
    @JvmStatic
    @ColorInt
    @Suppress("UNUSED_PARAMETER")
    fun blend(context: Context, @ColorInt from: Int, @ColorInt to: Int): Int =
        GraphicsColorUtils.blendARGB(from, to, 0.5f)
}
