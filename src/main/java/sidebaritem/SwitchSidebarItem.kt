package sidebaritem

import android.os.Bundle
import sidebar.SidebarItem

/**
 * A sidebar row that opens a switch screen ([navigateName]); the currency and language rows are
 * its two kinds, told apart by their class.
 */
abstract class SwitchSidebarItem(private val title: String, private val navigateName: String) : SidebarItem {
    private var badge: String? = null

    override fun getSideBarTitle(): String = title

    override fun getBadge(): String? = badge

    override fun setBadge(string: String?) {
        badge = string
    }

    override fun getDrawable(): Int = 0

    override fun getExpend(): Boolean = false

    override fun setExpend(isExpend: Boolean) {
        // a switch row never expands
    }

    override fun getNavigateName(): String = navigateName

    override fun getBundle(): Bundle? = null

    override fun getNextList(): List<SidebarItem>? = null
}
