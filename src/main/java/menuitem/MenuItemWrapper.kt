package menuitem

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

/**
 * A menu item of the action bar together with its action provider and the icon view it shows.
 */
interface MenuItemWrapper {
    val menuItem: MenuItem
    val actionProvider: ActionProvider?
    val icon: View?
}
