package sidebaritem

import android.os.Bundle
import sidebar.SidebarItem

/**
 * The sidebar row shown in place of the categories when the shop has none: only its [title], a
 * message; it leads nowhere.
 */
class EmptyCategorySidebarItem(private val title: String) : SidebarItem {

    override fun getSideBarTitle(): String = title

    override fun getBadge(): String? = null

    override fun setBadge(string: String?) {
        // the message row carries no badge
    }

    override fun getDrawable(): Int = 0

    override fun getExpend(): Boolean = false

    override fun setExpend(isExpend: Boolean) {
        // the message row never expands
    }

    override fun getNavigateName(): String = ""

    override fun getBundle(): Bundle? = null

    override fun getNextList(): List<SidebarItem>? = null
}
