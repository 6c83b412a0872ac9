package sidebar2

import com.torlanix.data.model.sidebar.SideBarParentChooseItem

/**
 * Global selection state; -1 means no parent or child is selected.
 */
object SidebarState {
    var selectedIndex = 0
    var parentChooseItem: SideBarParentChooseItem = SideBarParentChooseItem()
    var selectedParentId = -1
    var selectedChildId = -1

    /** The first visible row and its offset in pixels, kept when the sidebar was left. */
    var scrollPosition = 0
    var scrollTop = 0
}
