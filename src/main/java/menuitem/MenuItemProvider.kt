package menuitem

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.MenuItemCompat
import app.dispatch.R
import com.torlanix.base.menu.BaseActionProvider
import com.torlanix.base.menu.MenuActionType
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.menu.shareview.ShareActionProvider

/**
 * Adds an action bar button of a [MenuActionType] to a screen's options menu: a menu item shown
 * always, whose view and clicks come from the type's action provider.
 */
object MenuItemProvider {

    /** An added menu item and its action provider, on which the screen sets its listener. */
    class AddedMenuItem(val menuItem: MenuItem, val actionProvider: BaseActionProvider)

    @JvmStatic
    fun addMenuItem(activity: Activity, menu: Menu, type: MenuActionType): AddedMenuItem {
        val (title, provider) = when (type) {
            MenuActionType.Share -> activity.getString(R.string.share) to ShareActionProvider(activity)
            MenuActionType.Reload -> activity.getString(R.string.action_reload) to ReloadActionProvider(activity)
        }
        val item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, title)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        MenuItemCompat.setActionProvider(item, provider)
        return AddedMenuItem(item, provider)
    }
}
