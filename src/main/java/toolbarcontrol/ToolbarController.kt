package toolbarcontrol

import androidx.annotation.ColorInt
import theme.UserLevel

/**
 * A screen whose toolbar its content fragment may recolour and raise or flatten.
 */
interface ToolbarController {

    fun setToolbarColor(@ColorInt color: Int)

    fun setElevation(elevation: UserLevel)
}
