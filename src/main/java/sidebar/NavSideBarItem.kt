/*
 * A sidebar navigation entry holding just a title and a navigation name; icon is 0, and badge,
 * children and bundle are null.
 */
package sidebar

import android.os.Bundle

class NavSideBarItem(override val sideBarTitle: String, override val navigateName:String): SidebarItem  {
    override val drawable: Int
        get() = 0
    override val badge: String?
        get() = null
    override var expend: Boolean
        get() = false
        set(value) {}
    override val nextList: List<SidebarItem>?
        get() = null
    override val bundle: Bundle?
        get() = null
    /**
     * Badge updates are dropped, so the badge stays null.
     */
    override fun setBadge(badge: String?) {}
}
