package sidebar2

import com.torlanix.data.model.sidebar.SideBarParentChooseItem
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import sidebar.SidebarItem

/**
 * Contract between the sidebar presenter and its view, covering lifecycle, loading state and item
 * updates.
 */
interface SidebarContract {
    fun start()
    fun stop()
    fun refresh()
    fun pause()
    fun onStart()
    fun onStop()
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun createShortLink()
    fun clearItems()
    fun showLoading()
    fun hideLoading()
    fun updateItems(index: Int, items: List<SidebarItem>, selectedIndex: Int)
    fun updateBadges(index: Int, itemCount: Int, badgeCount: Int)
    fun selectParent(
        parentChooseItem: SideBarParentChooseItem,
        childSelected: Int,
        shippingId: Int,
        rootCategorySelected: Int
    )

    fun getServiceList(): List<ServicePageWrapper>

    /** Builds the sidebar's rows and fills them with the shop's data. */
    fun loadSidebar()

    /** Rebuilds the whole sidebar, e.g. after the shop (store) was switched. */
    fun refreshMemberData()

    /** Keeps the selected row and the scroll position, for when the sidebar shows again. */
    fun saveState(parentChooseItem: SideBarParentChooseItem, selectedPosition: Int, scrollPosition: Int, scrollTop: Int)

    /** Shares the shop's app (a short link and its description). */
    suspend fun shareApp()

    /** Opens the referee (location staff) list. */
    fun openLocationReferee()

    fun isSignedIn(): Boolean
}
