package ui

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import theme.ThemeManager

/**
 * Conversions between dp, sp and pixels, and dimension resources read as pixels.
 */
object DensityUtils {

    private fun metricsOrSystem(metrics: DisplayMetrics?): DisplayMetrics =
        metrics ?: Resources.getSystem().displayMetrics

    /** App resources, from the application context the theme manager holds. */
    private fun appResources(): Resources = ThemeManager.getInstance().context.resources

    /** [dp] in whole pixels for [metrics] (the system's metrics when null). */
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics?): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metricsOrSystem(metrics)))

    @JvmStatic
    fun dpToPx(dp: Int, metrics: DisplayMetrics?): Int = dpToPx(dp.toFloat(), metrics)

    /** [dp] in whole pixels on the display of [view]. */
    @JvmStatic
    fun dpToPx(view: View, dp: Float): Int = dpToPx(dp, view.resources.displayMetrics)

    @JvmStatic
    fun dp2px(dp: Float, metrics: DisplayMetrics?): Int = dpToPx(dp, metrics)

    @JvmStatic
    fun dp2pxInt(dp: Float, metrics: DisplayMetrics?): Int = dpToPx(dp, metrics)

    @JvmStatic
    fun dpToPixel(dp: Float, metrics: DisplayMetrics?): Int = dpToPx(dp, metrics)

    @JvmStatic
    fun toPx(dp: Float, metrics: DisplayMetrics?): Int = dpToPx(dp, metrics)

    @JvmStatic
    fun toPixels(dp: Float, metrics: DisplayMetrics?): Int = dpToPx(dp, metrics)

    /** Whole dp in [px] pixels for [metrics]. */
    @JvmStatic
    fun pxToDp(px: Int, metrics: DisplayMetrics?): Int = Math.round(px / metricsOrSystem(metrics).density)

    /** [sp] in pixels for [metrics]. */
    @JvmStatic
    fun getPixelFromSp(sp: Float, metrics: DisplayMetrics?): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metricsOrSystem(metrics))

    @JvmStatic
    fun scaleTextSize(textSize: Float, metrics: DisplayMetrics?): Float = getPixelFromSp(textSize, metrics)

    /** Width of the screen of [context], in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Sets the text size of [textView] from the dimension attribute at [index] of [attributes],
     * or [defaultSp] sp when the attribute is absent.
     */
    @JvmStatic
    fun setTextSize(attributes: TypedArray, textView: TextView, index: Int, defaultSp: Int) {
        val defaultPx = getPixelFromSp(defaultSp.toFloat(), textView.resources.displayMetrics)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.getDimension(index, defaultPx))
    }

    /** The dimension resource [dimenRes] in pixels. */
    @JvmStatic
    fun getDimension(@DimenRes dimenRes: Int): Float = appResources().getDimension(dimenRes)

    /** The dimension resource [dimenRes] in whole pixels. */
    @JvmStatic
    fun getDimensionPixelSize(@DimenRes dimenRes: Int): Int = appResources().getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getDimen(@DimenRes dimenRes: Int): Int = getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getDimenPixel(@DimenRes dimenRes: Int): Int = getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun dimenToPx(@DimenRes dimenRes: Int): Int = getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun toPixels(@DimenRes dimenRes: Int): Int = getDimensionPixelSize(dimenRes)
}
