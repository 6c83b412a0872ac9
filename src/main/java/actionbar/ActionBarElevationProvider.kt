package actionbar

import theme.UserLevel

/**
 * A screen that decides how high its host's action bar stands while it is shown.
 */
interface ActionBarElevationProvider {
    fun provideActionBarElevation(): UserLevel
}
