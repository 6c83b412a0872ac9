package ui

import theme.ThemeColorKey

/**
 * Theme colour keys of the navigation bar: its background in the main theme colour, its title
 * and icons in the sub theme colour.
 */
object ThemeKey {
    @JvmField
    val NAVIGATION_BAR_BACKGROUND: String = ThemeColorKey.mainThemeColor.name

    @JvmField
    val NAVIGATION_BAR_TITLE: String = ThemeColorKey.subThemeColor.name

    @JvmField
    val NAVIGATION_BAR_IMAGE: String = ThemeColorKey.subThemeColor.name
}
