package theme

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.dispatch.ColorRes as Colors

/**
 * Theme colour helpers: the shop's current theme colours, their built-in defaults, the keys they
 * are stored under, and a check for colour codes.
 */
object ColorUtils {

    private val COLOR_CODE = Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")

    @ColorInt
    private fun resourceColor(@ColorRes colorRes: Int): Int =
        ContextCompat.getColor(ThemeManager.getInstance().context, colorRes)

    /** True when [colorCode] is a `#RRGGBB` or `#AARRGGBB` code that Color.parseColor accepts. */
    @JvmStatic
    fun isValidColor(colorCode: String?): Boolean = colorCode != null && COLOR_CODE.matches(colorCode)

    /** Same check as [isValidColor]. */
    @JvmStatic
    fun isValidColorCode(colorCode: String?): Boolean = isValidColor(colorCode)

    @JvmStatic
    fun getMainThemeKey(): String = ThemeColorKey.mainThemeColor.name

    @JvmStatic
    fun getSubThemeKey(): String = ThemeColorKey.subThemeColor.name

    @JvmStatic
    fun getTextColorKey(): String = ThemeColorKey.textColor.name

    @JvmStatic
    fun getBackgroundKey(): String = ThemeColorKey.backgroundColor.name

    /** The colour resource of the main theme colour. */
    @JvmStatic
    @ColorRes
    fun primaryColorRes(): Int = Colors.default_main_theme_color

    /** The built-in main theme colour, whatever the shop sets. */
    @JvmStatic
    @ColorInt
    fun getDefaultMainThemeColor(): Int = resourceColor(Colors.default_main_theme_color)

    /** The built-in sub theme colour (text and icons on the main colour), whatever the shop sets. */
    @JvmStatic
    @ColorInt
    fun getDefaultSubThemeColor(): Int = resourceColor(Colors.default_sub_theme_color)

    @JvmStatic
    @ColorInt
    fun getDefaultColor(): Int = getDefaultMainThemeColor()

    @JvmStatic
    @ColorInt
    fun defaultColor(): Int = getDefaultMainThemeColor()

    @JvmStatic
    @ColorInt
    fun defaultThemeColor(): Int = getDefaultMainThemeColor()

    @JvmStatic
    @ColorInt
    fun defaultIconColor(): Int = getDefaultSubThemeColor()

    /** The shop's main theme colour, or the built-in one. */
    @JvmStatic
    @ColorInt
    fun getMainThemeColor(): Int = ThemeManager.getInstance().getColor(getMainThemeKey())

    @JvmStatic
    @ColorInt
    fun getThemeColor(): Int = getMainThemeColor()

    @JvmStatic
    @ColorInt
    fun getMainColor(): Int = getMainThemeColor()

    @JvmStatic
    @ColorInt
    fun getStyleColor(): Int = getMainThemeColor()

    @JvmStatic
    @ColorInt
    fun getButtonColor(): Int = getMainThemeColor()

    /** The shop's sub theme colour, or the built-in one. */
    @JvmStatic
    @ColorInt
    fun getSubThemeColor(): Int = ThemeManager.getInstance().getColor(getSubThemeKey())

    @JvmStatic
    @ColorInt
    fun getNavigationIconColor(): Int = getSubThemeColor()

    @JvmStatic
    @ColorInt
    fun getOverflowIconColor(): Int = getSubThemeColor()

    @JvmStatic
    @ColorInt
    fun getTitleColor(): Int = getSubThemeColor()

    /** The shop's page background colour, or the built-in one. */
    @JvmStatic
    @ColorInt
    fun getBackgroundColor(): Int = ThemeManager.getInstance().getColor(getBackgroundKey())
}
