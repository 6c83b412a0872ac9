package app.cms.data

/**
 * Told when a CMS page has (re)loaded, so its screen can end the pull-to-refresh and loading states.
 */
interface CmsRefreshedListener {
    /** The page delivered its modules. */
    fun onPageReload()

    fun hideLoading()
}
