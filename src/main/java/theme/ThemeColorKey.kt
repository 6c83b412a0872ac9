package theme

import androidx.annotation.ColorRes
import app.dispatch.ColorRes as Colors

/**
 * Names of the colours a shop's theme settings can set, each with the colour resource used when
 * the shop sets none.
 */
enum class ThemeColorKey(@ColorRes val defaultColorRes: Int) {
    mainThemeColor(Colors.default_main_theme_color),
    mainThemeDarkenColor(Colors.default_main_theme_color_darken),
    subThemeColor(Colors.default_sub_theme_color),
    regularColor(Colors.cms_color_regularRed),
    textColor(Colors.cms_color_black_20),
    backgroundColor(Colors.bg_body);

    companion object {
        /** The key whose default is [colorRes], or null when no key falls back to it. */
        @JvmStatic
        fun fromDefaultColorRes(@ColorRes colorRes: Int): ThemeColorKey? =
            values().firstOrNull { it.defaultColorRes == colorRes }
    }
}
