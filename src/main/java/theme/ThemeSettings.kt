package theme

import androidx.annotation.ColorInt

/**
 * The shop's saved theme settings as screens read them when they build their action bar.
 */
object ThemeSettings {

    /** Drops the colour codes looked up so far, so the next lookups read the saved settings again. */
    @JvmStatic
    fun load() {
        ThemeManager.themeColorCache.clear()
    }

    @JvmStatic
    @ColorInt
    fun getSubThemeColor(): Int = ColorUtils.getSubThemeColor()
}
