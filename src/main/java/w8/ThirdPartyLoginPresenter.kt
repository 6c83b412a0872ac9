package w8

import refresh.Refreshable

/**
 * The login activity's options menu, as the login screens shown in it drive it: shown again, emptied
 * or hidden; told when the menu is made and ready, and when the member is logged in or out.
 */
interface ThirdPartyLoginPresenter : Refreshable {
    fun refreshMenu()
    fun onOptionsMenuCreated()
    fun onMenuReady()
    fun onMemberLoggedIn()
    fun onMemberLoggedOut()
    fun clearMenu()
    fun hideMenu()
}
