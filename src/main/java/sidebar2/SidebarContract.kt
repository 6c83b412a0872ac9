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
        parentChooseItem: SideBarParentChooseItem?,
        childSelected: Int,
        shippingId: Int,
        rootCategorySelected: Int
    )

    val serviceList: List<ServicePageWrapper>?

    fun isSignedIn(): Boolean
}
