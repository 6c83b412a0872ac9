package theme

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils as GraphicsColorUtils
import app.dispatch.AppContextHolder

/**
 * Drawables drawn from glyphs of the app's icon font (the glyph is a string resource), and the
 * icon font itself for text views that show glyphs.
 */
object DrawableUtils {

    private const val ICON_FONT_PATH = "fonts/iconEditor.ttf"
    private const val DEFAULT_ICON_SIZE_DP = 24f

    private var iconFont: Typeface? = null

    private fun iconFont(context: Context): Typeface =
        iconFont ?: Typeface.createFromAsset(context.applicationContext.assets, ICON_FONT_PATH).also { iconFont = it }

    /** One glyph of the icon font drawn in one colour, sized to the glyph's box. */
    private class GlyphDrawable(private val glyph: String, typeface: Typeface, sizePx: Float, @ColorInt color: Int) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = typeface
            textSize = sizePx
            this.color = color
            textAlign = Paint.Align.CENTER
        }
        private val size = Math.ceil(sizePx.toDouble()).toInt()

        override fun draw(canvas: Canvas) {
            val box = bounds
            val baseline = box.exactCenterY() - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(glyph, box.exactCenterX(), baseline, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        override fun getIntrinsicWidth(): Int = size

        override fun getIntrinsicHeight(): Int = size
    }

    private fun glyph(context: Context, @StringRes iconRes: Int, size: Float, unit: Int, @ColorInt color: Int): Drawable {
        val sizePx = TypedValue.applyDimension(unit, size, context.resources.displayMetrics)
        return GlyphDrawable(context.getString(iconRes), iconFont(context), sizePx, color)
    }

    /** Glyph [iconRes] in [color], drawn half transparent while pressed. */
    private fun pressable(context: Context, @StringRes iconRes: Int, size: Float, unit: Int, @ColorInt color: Int): StateListDrawable =
        StateListDrawable().apply {
            val pressed = GraphicsColorUtils.setAlphaComponent(color, Math.round(android.graphics.Color.alpha(color) * 0.5f))
            addState(intArrayOf(android.R.attr.state_pressed), glyph(context, iconRes, size, unit, pressed))
            addState(intArrayOf(), glyph(context, iconRes, size, unit, color))
        }

    /**
     * A 24 dp icon of glyph [drawableNormal] in [textColorNormal], faded while pressed; without a
     * context (a detached fragment's) the application context draws it.
     */
    @JvmStatic
    fun createIconDrawable(context: Context?, @StringRes drawableNormal: Int, @ColorInt textColorNormal: Int): StateListDrawable =
        pressable(context ?: AppContextHolder.appContext, drawableNormal, DEFAULT_ICON_SIZE_DP, TypedValue.COMPLEX_UNIT_DIP, textColorNormal)

    /** An icon of glyph [iconId], [iconSize] in the TypedValue unit [sizeUnit], in [tintColor]. */
    @JvmStatic
    fun createIconDrawable(context: Context, @StringRes iconId: Int, iconSize: Float, sizeUnit: Int, @ColorInt tintColor: Int): StateListDrawable =
        pressable(context, iconId, iconSize, sizeUnit, tintColor)

    /** An icon of glyph [iconRes], [textSize] in the TypedValue unit [textSizeUnit], in [color]. */
    @JvmStatic
    fun createStateDrawable(context: Context, @StringRes iconRes: Int, textSize: Float, textSizeUnit: Int, @ColorInt color: Int): StateListDrawable =
        pressable(context, iconRes, textSize, textSizeUnit, color)

    @JvmStatic
    fun create(context: Context, @StringRes iconRes: Int, @ColorInt color: Int): StateListDrawable =
        createIconDrawable(context, iconRes, color)

    @JvmStatic
    fun createStateListDrawable(context: Context, @StringRes iconRes: Int, @ColorInt iconColor: Int): StateListDrawable =
        createIconDrawable(context, iconRes, iconColor)

    /** Callers may pass a fragment's context, which is set while the fragment is attached. */
    @JvmStatic
    fun getIconDrawable(context: Context?, @StringRes iconRes: Int, @ColorInt color: Int): Drawable =
        createIconDrawable(context, iconRes, color)

    @JvmStatic
    fun getTintedDrawable(context: Context, @StringRes iconRes: Int, @ColorInt color: Int): Drawable =
        createIconDrawable(context, iconRes, color)

    /**
     * A check-box icon: glyph [normalIconId] in [normalColor], and while checked glyph
     * [selectedIconId] in [pressColor]; [sizeDp] is in the TypedValue unit [condition].
     */
    @JvmStatic
    fun createIconStateDrawable(
        context: Context,
        @StringRes normalIconId: Int,
        @StringRes selectedIconId: Int = normalIconId,
        sizeDp: Float,
        condition: Int,
        @ColorInt normalColor: Int,
        @ColorInt pressColor: Int = normalColor
    ): StateListDrawable = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_checked), glyph(context, selectedIconId, sizeDp, condition, pressColor))
        addState(intArrayOf(), glyph(context, normalIconId, sizeDp, condition, normalColor))
    }

    /** Shows the text of [textView] in the icon font, so its glyph strings draw as icons. */
    @JvmStatic
    fun setIconFont(textView: TextView) {
        textView.typeface = iconFont(textView.context)
    }

    @JvmStatic
    fun applyIconFont(textView: TextView) = setIconFont(textView)
}
