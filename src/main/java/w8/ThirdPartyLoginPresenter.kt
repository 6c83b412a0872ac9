package w8

/**
 * The login activity's options menu, as the login screens shown in it drive it: shown again, emptied
 * or hidden.
 */
interface ThirdPartyLoginPresenter {
    fun refreshMenu()
    fun clearMenu()
    fun hideMenu()
}
