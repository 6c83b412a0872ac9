package app.resources

/**
 * Told when the reload button of the action bar is tapped.
 */
interface ReloadListener {
    fun onReload()
}
