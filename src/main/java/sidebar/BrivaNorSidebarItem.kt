package sidebar

import sidebaritem.TopAreaSidebarItem

/**
 * The member (BrivaNor) area the sidebar always starts with: shown as the sidebar's top area.
 */
class BrivaNorSidebarItem : TopAreaSidebarItem()
