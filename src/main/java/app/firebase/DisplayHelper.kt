/*
 * Computes the screen width left for content after subtracting the left and right sku padding.
 */
package app.firebase

import android.content.Context
import android.view.WindowManager
import core.R
import ui.DensityUtils

class DisplayHelper(context: Context, mode: Int) {
    /**
     * Mode 1 keeps the passed context. Any other value switches to the application context.
     */
    val context = if (mode == 1) context else context.applicationContext

    fun contentWidth(): Int {
        val display = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = display.defaultDisplay.width
        return width - DensityUtils.toPixels(R.dimen.sku_left_padding) - DensityUtils
            .toPixels(R.dimen.sku_right_padding)
    }
}
