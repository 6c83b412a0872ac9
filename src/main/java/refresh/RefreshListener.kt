package refresh

/**
 * A screen that reloads its content when the user pulls to refresh.
 */
interface RefreshListener {
    fun onRefresh()
}
