package views

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import app.cms.SoldOutActionType
import app.core.SoldOutTextViews
import theme.DrawableUtils
import theme.ThemeManager
import ui.ViewVisibilityUtils
import app.dispatch.ColorRes as Colors

/**
 * Colours of views by state: each "active" colour shows while the view is pressed, checked,
 * selected or activated, each "normal" colour otherwise; plus tinted drawables and the badge and
 * button styles built from them.
 */
object ViewUtils {

    private val ACTIVE_STATES = intArrayOf(
        android.R.attr.state_pressed,
        android.R.attr.state_checked,
        android.R.attr.state_selected,
        android.R.attr.state_activated
    )

    private fun context() = ThemeManager.getInstance().context

    /** [activeColor] in the pressed, checked, selected and activated states, [normalColor] otherwise. */
    @JvmStatic
    fun createColorStateList(@ColorInt activeColor: Int, @ColorInt normalColor: Int): ColorStateList {
        val states = ACTIVE_STATES.map { intArrayOf(it) } + listOf(intArrayOf())
        val colors = IntArray(ACTIVE_STATES.size) { activeColor } + normalColor
        return ColorStateList(states.toTypedArray(), colors)
    }

    private fun stateDrawable(active: Drawable, normal: Drawable): StateListDrawable =
        StateListDrawable().apply {
            ACTIVE_STATES.forEach { addState(intArrayOf(it), active) }
            addState(intArrayOf(), normal)
        }

    // Text colours.

    @JvmStatic
    fun setTextColors(textView: TextView?, @ColorInt activeColor: Int, @ColorInt normalColor: Int) {
        textView?.setTextColor(createColorStateList(activeColor, normalColor))
    }

    @JvmStatic
    fun setTextColor(textView: TextView, @ColorInt color: Int) = setTextColors(textView, color, color)

    @JvmStatic
    fun setStateTextColor(textView: TextView, @ColorInt activeColor: Int, @ColorInt normalColor: Int) =
        setTextColors(textView, activeColor, normalColor)

    @JvmStatic
    fun setSelectableTextColor(textView: TextView, @ColorInt selectedColor: Int, @ColorInt normalColor: Int) =
        setTextColors(textView, selectedColor, normalColor)

    @JvmStatic
    fun applyThemeColors(textView: TextView, @ColorInt activeColor: Int, @ColorInt normalColor: Int) =
        setTextColors(textView, activeColor, normalColor)

    // Backgrounds, images and drawables.

    @JvmStatic
    fun setStateBackgroundColor(view: View?, @ColorInt activeColor: Int, @ColorInt normalColor: Int) {
        view?.background = stateDrawable(ColorDrawable(activeColor), ColorDrawable(normalColor))
    }

    @JvmStatic
    fun setBackgroundColors(view: View, @ColorInt activeColor: Int, @ColorInt normalColor: Int) =
        setStateBackgroundColor(view, activeColor, normalColor)

    @JvmStatic
    fun setStateImageColor(imageView: ImageView, @ColorInt activeColor: Int, @ColorInt normalColor: Int) {
        ImageViewCompat.setImageTintList(imageView, createColorStateList(activeColor, normalColor))
    }

    /** Colours the image of an image view, or else the background of [view], by state. */
    @JvmStatic
    fun applyColors(view: View, @ColorInt activeColor: Int, @ColorInt normalColor: Int) {
        if (view is ImageView) {
            setStateImageColor(view, activeColor, normalColor)
        } else {
            setStateBackgroundColor(view, activeColor, normalColor)
        }
    }

    /** Tints [drawable] itself by state. */
    @JvmStatic
    fun setStateDrawableColor(drawable: Drawable, @ColorInt activeColor: Int, @ColorInt normalColor: Int) {
        DrawableCompat.setTintList(drawable, createColorStateList(activeColor, normalColor))
    }

    @JvmStatic
    fun setTintColors(drawable: Drawable, @ColorInt activeColor: Int, @ColorInt normalColor: Int) =
        setStateDrawableColor(drawable, activeColor, normalColor)

    /** A tinted copy of [drawable]; the original and others sharing its state keep their colours. */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, @ColorInt activeColor: Int, @ColorInt normalColor: Int): Drawable =
        DrawableCompat.wrap(drawable).mutate().also { setStateDrawableColor(it, activeColor, normalColor) }

    /** A copy of the drawable resource [drawableRes], tinted by state. */
    @JvmStatic
    fun tintDrawable(@DrawableRes drawableRes: Int, @ColorInt activeColor: Int, @ColorInt normalColor: Int): Drawable =
        tintDrawable(ContextCompat.getDrawable(context(), drawableRes)!!, activeColor, normalColor)

    /** [drawable] tinted by state; null when there is no drawable (a resource that did not load). */
    @JvmStatic
    fun getTintDrawable(drawable: Drawable?, @ColorInt activeColor: Int, @ColorInt normalColor: Int): Drawable? =
        drawable?.let { tintDrawable(it, activeColor, normalColor) }

    @JvmStatic
    fun createStateDrawable(drawable: Drawable, @ColorInt activeColor: Int, @ColorInt normalColor: Int): Drawable =
        tintDrawable(drawable, activeColor, normalColor)

    /** The drawable resource [drawableRes] (a rounded shape) tinted by state. */
    @JvmStatic
    fun createRoundedDrawable(@DrawableRes drawableRes: Int, @ColorInt activeColor: Int, @ColorInt normalColor: Int): Drawable =
        tintDrawable(ContextCompat.getDrawable(context(), drawableRes)!!, activeColor, normalColor)

    /** Gives [view] the drawable resource [drawableRes] as background, tinted [color]. */
    @JvmStatic
    fun setTintedBackground(view: View, @DrawableRes drawableRes: Int, @ColorInt color: Int) {
        view.background = tintDrawable(ContextCompat.getDrawable(view.context, drawableRes)!!, color, color)
    }

    /** Gives [view] the drawable resource [drawableRes] as background, tinted the theme colour [themeColorKey]. */
    @JvmStatic
    fun setTintedBackground(view: View, @DrawableRes drawableRes: Int, themeColorKey: String) =
        setTintedBackground(view, drawableRes, ThemeManager.getInstance().getColor(themeColorKey))

    /** Icon-font glyph [iconRes] in [activeColor] while pressed or selected, else [normalColor]. */
    @JvmStatic
    fun createIconDrawable(@StringRes iconRes: Int, @ColorInt activeColor: Int, @ColorInt normalColor: Int): Drawable =
        stateDrawable(
            DrawableUtils.getIconDrawable(context(), iconRes, activeColor),
            DrawableUtils.getIconDrawable(context(), iconRes, normalColor)
        )

    // Badges and buttons.

    private fun pill(textView: TextView, @ColorInt color: Int): GradientDrawable = GradientDrawable().apply {
        cornerRadius = 10 * textView.resources.displayMetrics.density
        setColor(color)
    }

    /** A count badge: a pill in the theme's accent colour. */
    @JvmStatic
    fun applyBadgeStyle(badge: TextView) {
        badge.background = pill(badge, ThemeManager.getInstance().getBadgeBackgroundColor(ContextCompat.getColor(badge.context, Colors.cms_color_regularRed)))
    }

    /** A "new" badge: a pill in the theme's main colour. */
    @JvmStatic
    fun applyNewBadgeStyle(badge: TextView) {
        badge.background = pill(badge, ThemeManager.getInstance().getSidebarNormalColor(ContextCompat.getColor(badge.context, Colors.default_main_theme_color)))
    }

    /** The primary button background of the theme. */
    @JvmStatic
    fun getDefaultBackground(): Drawable = ThemeManager.getInstance().getPrimaryButtonDrawable(context())

    /** A SKU option that cannot be chosen: grey frame and text. */
    @JvmStatic
    fun applySkuButtonStyle(button: Button) {
        val grey = ContextCompat.getColor(button.context, Colors.btn_common_disabled)
        button.background = GradientDrawable().apply {
            cornerRadius = 4 * button.resources.displayMetrics.density
            setColor(Color.WHITE)
            setStroke(Math.round(button.resources.displayMetrics.density), grey)
        }
        button.setTextColor(grey)
    }

    /** A sold-out SKU option that still takes a back-in-stock alert: the theme's secondary button. */
    @JvmStatic
    fun applySoldOutButtonStyle(button: Button) = ThemeManager.getInstance().setSecondaryButtonStyle(button)

    /** Draws a line through [textView]'s text (an old price), or takes it away. */
    @JvmStatic
    fun setStrikeThrough(textView: TextView, strike: Boolean) = with(SoldOutTextViews) { textView.setStrikeThrough(strike) }

    /** Writes the sold-out text that [soldOutActionType] calls for. */
    @JvmStatic
    fun bindSoldOutText(textView: TextView, soldOutActionType: SoldOutActionType) =
        ViewVisibilityUtils.bindSoldOutText(textView, soldOutActionType)
}
