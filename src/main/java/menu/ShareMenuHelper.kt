package menu

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import app.dispatch.IdRes2
import app.dispatch.MenuRes
import listener.ShareMenuListener

/**
 * Puts a screen's share and reload icons in its options [menu] and reports their taps to
 * [listener].
 */
class ShareMenuHelper(
    private val activity: Activity,
    private val menu: Menu,
    private val listener: ShareMenuListener,
) {

    /**
     * Adds the share icon when [showShare] and the reload icon when [showReload]; with
     * [inOverflow] they go to the overflow menu instead of the action bar.
     */
    fun initMenu(showShare: Boolean, showReload: Boolean, inOverflow: Boolean) {
        val showAs = if (inOverflow) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS
        if (showShare) {
            activity.menuInflater.inflate(MenuRes.share_menu, menu)
            menu.findItem(IdRes2.action_view_share_icon)?.let { item ->
                item.setShowAsAction(showAs)
                item.setOnMenuItemClickListener {
                    listener.onShareIconClicked()
                    true
                }
            }
        }
        if (showReload) {
            activity.menuInflater.inflate(MenuRes.reload_menu, menu)
            menu.findItem(IdRes2.action_view_reload_icon)?.let { item ->
                item.setShowAsAction(showAs)
                item.setOnMenuItemClickListener {
                    listener.onRefreshIconClicked()
                    true
                }
            }
        }
    }
}
