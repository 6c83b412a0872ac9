package app.cms.data

/**
 * Told which way a CMS page is scrolled: 1 toward the end, 2 toward the start.
 */
interface ScrollListener {
    fun notifyScrollDirection(direction: Int)
}
