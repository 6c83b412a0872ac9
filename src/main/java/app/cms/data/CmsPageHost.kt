package app.cms.data

/**
 * What the screen holding a CMS page view asks of it: lifecycle, refresh, scrolling and listeners.
 */
interface CmsPageHost {
    fun refreshPresenter()

    fun onRefresh()

    fun onResume()

    fun onStop()

    fun scrollToTop()

    fun setCustomPageListener(listener: CustomPageListener)

    fun setOnCmsViewRefreshedListener(listener: CmsRefreshedListener)
}
