/*
 * A sidebar entry with no title, icon, badge, children or navigation that instead holds two flags,
 * visible and selected, read and written through TopAreaInterface. Both flags start false unless
 * given and change only through the setters at the end; every SidebarItem member returns a
 * constant.
 */
package sidebar

import android.os.Bundle

class ToggleSideBarItem(
    isSelected: Boolean = false,
    isVisible: Boolean = false
) : SidebarItem, TopAreaInterface {
    /**
     * Backing state for isVisible and setVisible.
     */
    private var isVisibleValue = isVisible
    private var isSelectedValue = isSelected

    override val sideBarTitle: String?
        get() = null

    override val drawable: Int
        get() = 0

    override val badge: String?
        get() = null

    override var expend: Boolean
        get() = false
        set(value) {}

    override val nextList: List<SidebarItem>?
        get() = null

    override val navigateName: String?
        get() = null

    override val bundle: Bundle?
        get() = null

    override fun setBadge(badge: String?) {}

    override fun isVisible(): Boolean = isVisibleValue
    override fun setVisible(visible: Boolean) { isVisibleValue = visible }
    override fun isSelected(): Boolean = isSelectedValue
    override fun setSelected(value: Boolean) { isSelectedValue = value }
}
