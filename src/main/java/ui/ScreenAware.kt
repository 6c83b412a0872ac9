package ui

/**
 * A page of a pager that is told when it becomes the shown page.
 */
interface ScreenAware {
    fun onPageSelected()
}
