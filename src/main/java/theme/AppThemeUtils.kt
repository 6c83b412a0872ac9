package theme

import android.content.Context

/**
 * The application context and the on/off state of the shop's theme colours.
 */
object AppThemeUtils {

    /** The application context the theme manager holds. */
    @JvmStatic
    fun getContext(): Context = ThemeManager.getInstance().context

    /** True when the shop's theme colours are on. */
    @JvmStatic
    fun getStatus(): Boolean = ThemeManager.getInstance().isThemeEnabled()
}
