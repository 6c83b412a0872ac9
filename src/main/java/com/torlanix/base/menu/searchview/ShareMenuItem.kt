/*
 * Wraps a menu item so callers can reach its share provider and the share icon inside its action
 * view.
 */
package com.torlanix.base.menu.searchview

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.shareview.ShareActionProvider
import menuitem.MenuItemWrapper

open class ShareMenuItem(override val menuItem: MenuItem) : MenuItemWrapper {

    /**
     * Returns null unless the item's provider is a ShareActionProvider.
     */
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem) as? ShareActionProvider

    /**
     * Null until the item has an action view; the icon is found by SHARE_ICON_RES_ID.
     */
    override val icon: View?
        get() = menuItem.actionView?.findViewById<TextView>(SHARE_ICON_RES_ID)
}
