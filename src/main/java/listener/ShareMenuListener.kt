package listener

/**
 * Clicks on the share and refresh icons of a page's action bar menu.
 */
interface ShareMenuListener {

    fun onShareIconClicked()

    fun onRefreshIconClicked()
}
