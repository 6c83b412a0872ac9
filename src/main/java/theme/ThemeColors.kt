package theme

import androidx.annotation.ColorInt

/**
 * Shortcuts to the theme colours of whole screens: the page background and the navigation icons.
 */
object ThemeColors {

    /** The application's theme manager. */
    @JvmStatic
    fun getInstance(): ThemeManager = ThemeManager.getInstance()

    @JvmStatic
    @ColorInt
    fun backgroundColor(): Int = ColorUtils.getBackgroundColor()

    @JvmStatic
    @ColorInt
    fun navigationIconColor(): Int = ColorUtils.getNavigationIconColor()
}
