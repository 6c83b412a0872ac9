package category

import sidebar.SidebarItem

/**
 * The shop's category rows of the sidebar, as last loaded; kept app-wide so the sidebar can place
 * the rows that follow the category section.
 */
class SidebarCategoryStore private constructor() {

    val categoryItems: ArrayList<SidebarItem> = ArrayList()

    companion object {
        private val instance = SidebarCategoryStore()

        @JvmStatic
        fun getInstance(): SidebarCategoryStore = instance
    }
}
