/*
 * Exposes the reload menu resource and its reload icon action id as plain Int fields.
 */
package app.resources

import app.reload.R

object ReloadMenuIds {
    @JvmField
    val reloadMenu: Int = R.menu.reload_menu

    @JvmField
    val reloadIcon: Int = R.id.action_view_reload_icon
}
