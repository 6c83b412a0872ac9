package sharemenu

import android.app.Activity
import android.view.Menu
import com.torlanix.base.menu.searchview.SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ShareMenuItem

/**
 * Adds the share item to a screen's options menu and hands its taps to [listener].
 */
class ShareMenuBinder(activity: Activity, menu: Menu, listener: ShareActionListener) {

    init {
        activity.menuInflater.inflate(SHARE_MENU_RES_ID, menu)
        val shareItem = ShareMenuItem(menu.getItem(menu.size() - 1))
        shareItem.menuItem.setOnMenuItemClickListener {
            listener.onShare()
            true
        }
        // An item shown as an action view takes its taps on the view's share icon.
        shareItem.icon?.setOnClickListener { listener.onShare() }
    }
}
