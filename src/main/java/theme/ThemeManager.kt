package theme

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils as GraphicsColorUtils
import app.cms.CmsPreferences
import app.dispatch.ColorRes as Colors

/**
 * The shop's theme colours (main and sub theme colour, accent, text and background colours) and
 * the styling of buttons and tags with them. Colours come from the shop's theme settings, a map of
 * colour key to `#RRGGBB` code; where the shop sets none, or CMS colours are off, the caller's
 * default or the colour resource of that key is used.
 */
class ThemeManager(context: Context) {

    val context: Context = context.applicationContext ?: context

    private val preferences: SharedPreferences =
        this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        /** Shared preferences file that holds the shop's theme colour codes, one per key name. */
        const val PREFERENCES_NAME = "com.torlanix.theme.preference"

        @JvmField
        var instance: ThemeManager? = null

        /** Colour codes already looked up, by key; a null value means the shop sets none. */
        @JvmField
        val themeColorCache: MutableMap<String, String?> = HashMap()

        /** The manager the application made at start. */
        @JvmStatic
        fun getInstance(): ThemeManager =
            instance ?: throw IllegalStateException("ThemeManager.instance is set by the application at start")
    }

    /** True when the shop's CMS colours are on. */
    fun isThemeEnabled(): Boolean = CmsPreferences.getInstance().hasCmsColor()

    /** The shop's colour code for [key], or null when its theme settings have none. */
    fun getThemeColor(key: String): String? =
        if (themeColorCache.containsKey(key)) themeColorCache[key] else preferences.getString(key, null)

    @ColorInt
    private fun resourceColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** The shop's colour for [key] when theming is on and the shop sets a valid one, else null. */
    @ColorInt
    private fun shopColor(key: String): Int? {
        if (!isThemeEnabled()) return null
        val code = getThemeColor(key)
        return if (ColorUtils.isValidColor(code)) Color.parseColor(code) else null
    }

    @ColorInt
    private fun themed(key: ThemeColorKey, @ColorInt defaultColor: Int): Int =
        shopColor(key.name) ?: defaultColor

    /** Theme colour under [key]; without one, the colour resource [defaultColorRes]. */
    @ColorInt
    private fun keyOrResource(key: String, @ColorRes defaultColorRes: Int): Int =
        shopColor(key) ?: resourceColor(defaultColorRes)

    /**
     * With theming on, the theme colour of the key whose default is [defaultColorRes] (or that
     * resource's colour); with theming off, [color].
     */
    @ColorInt
    private fun byResource(@ColorInt color: Int, @ColorRes defaultColorRes: Int): Int {
        if (!isThemeEnabled()) return color
        val key = ThemeColorKey.fromDefaultColorRes(defaultColorRes)
        return key?.let { shopColor(it.name) } ?: resourceColor(defaultColorRes)
    }

    // Colours by key name.

    /** The theme colour under [key], or that key's default colour resource. */
    @ColorInt
    fun getColor(key: String): Int = keyOrResource(key, ThemeColorKey.valueOf(key).defaultColorRes)

    @ColorInt
    fun getColor(key: String, @ColorRes defaultColorRes: Int): Int = keyOrResource(key, defaultColorRes)

    /** With theming off, [colorWithoutTheme]; on, the theme colour under [key] or [defaultColorRes]. */
    @ColorInt
    fun getColor(key: String, @ColorInt colorWithoutTheme: Int, @ColorRes defaultColorRes: Int): Int =
        if (isThemeEnabled()) keyOrResource(key, defaultColorRes) else colorWithoutTheme

    /** The themed colour that stands for the colour resource [colorRes]. */
    @ColorInt
    fun getColor(@ColorRes colorRes: Int): Int = byResource(resourceColor(colorRes), colorRes)

    @ColorInt
    fun getColor(@ColorInt color: Int, @ColorRes defaultColorRes: Int): Int = byResource(color, defaultColorRes)

    /** The themed colour that stands for the colour resource [colorRes], read through [context]. */
    @ColorInt
    fun getColor(context: Context, @ColorRes colorRes: Int): Int =
        byResource(ContextCompat.getColor(context, colorRes), colorRes)

    @ColorInt
    fun getThemeColor(key: String, @ColorRes defaultColorRes: Int): Int = keyOrResource(key, defaultColorRes)

    @ColorInt
    fun getThemeBackgroundColor(key: String, @ColorRes defaultColorRes: Int): Int = keyOrResource(key, defaultColorRes)

    @ColorInt
    fun getMainColor(key: String, @ColorRes defaultColorRes: Int): Int = keyOrResource(key, defaultColorRes)

    @ColorInt
    fun getSubColor(key: String, @ColorRes defaultColorRes: Int): Int = keyOrResource(key, defaultColorRes)

    // Colours by the resource that names their key.

    @ColorInt
    fun getThemeColor(@ColorInt color: Int, @ColorRes defaultColorRes: Int): Int = byResource(color, defaultColorRes)

    @ColorInt
    fun getThemeColorOr(@ColorInt color: Int, @ColorRes defaultColorRes: Int): Int = byResource(color, defaultColorRes)

    @ColorInt
    fun getMainColor(@ColorInt color: Int, @ColorRes defaultColorRes: Int): Int = byResource(color, defaultColorRes)

    @ColorInt
    fun getMainThemeColor(@ColorInt color: Int, @ColorRes defaultColorRes: Int): Int = byResource(color, defaultColorRes)

    @ColorInt
    fun getMainThemeDarkenColor(@ColorInt color: Int, @ColorRes defaultColorRes: Int): Int = byResource(color, defaultColorRes)

    @ColorInt
    fun getMainDarkenColor(@ColorInt color: Int, @ColorRes defaultColorRes: Int): Int = byResource(color, defaultColorRes)

    @ColorInt
    fun getSubColor(@ColorInt color: Int, @ColorRes defaultColorRes: Int): Int = byResource(color, defaultColorRes)

    @ColorInt
    fun getSubThemeColor(@ColorInt color: Int, @ColorRes defaultColorRes: Int): Int = byResource(color, defaultColorRes)

    @ColorInt
    fun resolveColor(@ColorInt color: Int, @ColorRes defaultColorRes: Int): Int = byResource(color, defaultColorRes)

    @ColorInt
    fun resolveThemeColor(@ColorInt color: Int, @ColorRes defaultColorRes: Int): Int = byResource(color, defaultColorRes)

    // Accent colour (prices, highlights, selected tabs): the theme's regular colour or the default given.

    @ColorInt
    fun getThemeColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun getAccentColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun getAccentColor(): Int = getAccentColor(resourceColor(Colors.cms_color_regularRed))

    @ColorInt
    fun getHighlightColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun getHighlightColor(): Int = getHighlightColor(resourceColor(Colors.cms_color_regularRed))

    @ColorInt
    fun getMainColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun getSelectedColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun getSelectedTabColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun resolveColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun resolveRefreshColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun resolveFontColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun getThemedColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun themedColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun getStrokeColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun getAdjustedColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun getDialogButtonColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun getAlertTextColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun getBadgeBackgroundColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    @ColorInt
    fun getBadgeStateColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.regularColor, defaultColor)

    // Text colours: the theme's text colour or the default given.

    @ColorInt
    fun getTextColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.textColor, defaultColor)

    @ColorInt
    fun getTextColor(): Int = getTextColor(resourceColor(Colors.cms_color_black_20))

    @ColorInt
    fun getColorOr(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.textColor, defaultColor)

    @ColorInt
    fun getNormalColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.textColor, defaultColor)

    @ColorInt
    fun getNormalTextColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.textColor, defaultColor)

    @ColorInt
    fun themedTextColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.textColor, defaultColor)

    @ColorInt
    fun getUnselectedColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.textColor, defaultColor)

    @ColorInt
    fun getUnselectedTabColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.textColor, defaultColor)

    @ColorInt
    fun getSecondaryColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.textColor, defaultColor)

    // Background colours.

    @ColorInt
    fun resolveBackgroundColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.backgroundColor, defaultColor)

    // The sidebar and other areas drawn in the main colour, with sub-coloured text and icons.

    @ColorInt
    fun getSidebarNormalColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.mainThemeColor, defaultColor)

    @ColorInt
    fun getSidebarItemPressedColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.mainThemeDarkenColor, defaultColor)

    @ColorInt
    fun getSidebarTextColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.subThemeColor, defaultColor)

    @ColorInt
    fun getSidebarIconColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.subThemeColor, defaultColor)

    @ColorInt
    fun getBadgeTextColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.subThemeColor, defaultColor)

    @ColorInt
    fun getNewBadgeTextColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.subThemeColor, defaultColor)

    @ColorInt
    fun getTitleColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.subThemeColor, defaultColor)

    @ColorInt
    fun getSubtitleColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.subThemeColor, defaultColor)

    @ColorInt
    fun getIconColor(@ColorInt defaultColor: Int): Int = themed(ThemeColorKey.subThemeColor, defaultColor)

    // Buttons and tags.

    private fun density(context: Context): Float = context.resources.displayMetrics.density

    private fun roundRect(context: Context, @ColorInt fill: Int, @ColorInt stroke: Int): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = 4 * density(context)
            setColor(fill)
            setStroke(Math.round(density(context)), stroke)
        }

    /** Primary button background: filled with the accent colour, darker when pressed, grey when disabled. */
    fun getPrimaryButtonDrawable(context: Context): Drawable {
        val accent = getAccentColor()
        val pressed = GraphicsColorUtils.blendARGB(accent, Color.BLACK, 0.2f)
        val disabled = resourceColor(Colors.btn_common_disabled)
        return StateListDrawable().apply {
            addState(intArrayOf(-android.R.attr.state_enabled), roundRect(context, disabled, disabled))
            addState(intArrayOf(android.R.attr.state_pressed), roundRect(context, pressed, pressed))
            addState(intArrayOf(), roundRect(context, accent, accent))
        }
    }

    fun getPrimaryBtnStyle(context: Context): Drawable = getPrimaryButtonDrawable(context)

    @ColorInt
    fun getPrimaryButtonTextColor(): Int = Color.WHITE

    @ColorInt
    fun getPrimaryBtnTextColor(): Int = getPrimaryButtonTextColor()

    /** Secondary button background: white with an accent-coloured frame, tinted when pressed. */
    fun getSecondaryButtonDrawable(context: Context): Drawable {
        val accent = getAccentColor()
        val pressed = GraphicsColorUtils.setAlphaComponent(accent, 0x1F)
        val disabled = resourceColor(Colors.btn_common_disabled)
        return StateListDrawable().apply {
            addState(intArrayOf(-android.R.attr.state_enabled), roundRect(context, Color.WHITE, disabled))
            addState(intArrayOf(android.R.attr.state_pressed), roundRect(context, pressed, accent))
            addState(intArrayOf(), roundRect(context, Color.WHITE, accent))
        }
    }

    @ColorInt
    fun getSecondaryButtonTextColor(): Int = getAccentColor()

    /** Background of a tappable row: clear, with a light accent tint while pressed. */
    fun getItemBackground(context: Context): Drawable = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_pressed),
            GradientDrawable().apply { setColor(GraphicsColorUtils.setAlphaComponent(getAccentColor(), 0x1F)) })
        addState(intArrayOf(), GradientDrawable().apply { setColor(Color.TRANSPARENT) })
    }

    /** Gives [view] the primary button background, and white text when it shows text. */
    fun setPrimaryButtonStyle(view: View?) {
        if (view == null) return
        view.background = getPrimaryButtonDrawable(view.context)
        if (view is TextView) view.setTextColor(getPrimaryButtonTextColor())
    }

    /** Gives [view] the secondary button background, and accent text when it shows text. */
    fun setSecondaryButtonStyle(view: View?) {
        if (view == null) return
        view.background = getSecondaryButtonDrawable(view.context)
        if (view is TextView) view.setTextColor(getSecondaryButtonTextColor())
    }

    fun applyButtonTheme(view: View?) = setPrimaryButtonStyle(view)

    fun applyButtonStyle(view: View?) = setPrimaryButtonStyle(view)

    fun applyButtonColor(view: View?) = setPrimaryButtonStyle(view)

    fun applyThemeColor(view: View?) = setPrimaryButtonStyle(view)

    fun applyTheme(view: View?) = setPrimaryButtonStyle(view)

    fun setButtonStyle(view: View?) = setPrimaryButtonStyle(view)

    fun styleButton(view: View?) = setPrimaryButtonStyle(view)

    fun themeConfirmButton(view: View?) = setPrimaryButtonStyle(view)

    fun themeOrderListButton(view: View?) = setSecondaryButtonStyle(view)

    /** Styles a tag label: accent-coloured text in an accent-coloured frame. */
    fun applyTagStyle(textView: TextView?) {
        if (textView == null) return
        val accent = getAccentColor()
        textView.setTextColor(accent)
        textView.background = roundRect(textView.context, Color.TRANSPARENT, accent)
    }

    fun applyTextStyle(textView: TextView?) = applyTagStyle(textView)

    fun applyTextViewStyle(textView: TextView?) = applyTagStyle(textView)

    fun setPromotionThemeColor(textView: TextView?) = applyTagStyle(textView)
}
