/*
 * Makes an editable copy of another sidebar item, taking its title, navigation name, bundle and
 * badge once at construction, so later changes to the source are not seen.
 */
package sidebar

import android.os.Bundle

class SideBarItemCopy(item: SidebarItem, drawable: Int? = null, extra: String?) : SidebarItem {

    override var sideBarTitle: String? = item.sideBarTitle
    /**
     * A non-null drawable argument replaces the source's icon.
     */
    private var drawableValue: Int? = drawable ?: item.drawable
    override var navigateName: String? = item.navigateName
    override var expend: Boolean
        get() = false
        set(value) {}
    override var bundle: Bundle? = item.bundle
    override val drawable: Int
        get() = drawableValue ?: 0
    /**
     * Children are not copied, and expend is always false.
     */
    override val nextList: List<SidebarItem>?
        get() = null
    private var badgeValue: String? = item.badge
    override val badge: String?
        get() = badgeValue

    /**
     * Unlike the other item types, a badge set here is kept and returned by badge.
     */
    override fun setBadge(badge: String?) {
        badgeValue = badge
    }

}
