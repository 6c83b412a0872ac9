package app.backinstock

import android.content.res.Resources
import android.util.DisplayMetrics
import ui.DensityUtils

/**
 * dp to pixel conversions on the device's display.
 */
object DisplayUtils {

    /** [dp] in whole pixels on the device's display. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = DensityUtils.dpToPx(dp, Resources.getSystem().displayMetrics)

    /** [dp] in whole pixels for [metrics]. */
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics?): Int = DensityUtils.dpToPx(dp, metrics)

    /** [dp] in whole pixels on the device's display. */
    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp.toFloat())
}
