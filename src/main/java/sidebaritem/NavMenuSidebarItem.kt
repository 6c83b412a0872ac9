package sidebaritem

import android.os.Bundle
import sidebar.SidebarItem

/**
 * A sidebar row of the shop's navigation menu: its [title], an optional icon ([drawable], 0 for
 * none) and the screen it opens ([navigateName] with [bundle]).
 */
class NavMenuSidebarItem(
    private val title: String,
    private val navigateName: String,
    private val bundle: Bundle?,
    private val drawable: Int = 0,
) : SidebarItem {
    private var badge: String? = null

    override fun getSideBarTitle(): String = title

    override fun getBadge(): String? = badge

    override fun setBadge(string: String?) {
        badge = string
    }

    override fun getDrawable(): Int = drawable

    override fun getExpend(): Boolean = false

    override fun setExpend(isExpend: Boolean) {
        // menu rows never expand
    }

    override fun getNavigateName(): String = navigateName

    override fun getBundle(): Bundle? = bundle

    override fun getNextList(): List<SidebarItem>? = null
}
