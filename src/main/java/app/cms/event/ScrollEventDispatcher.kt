package app.cms.event

/**
 * Scroll events sent to the pages of the home screen.
 */
object ScrollEventDispatcher {

    /**
     * A page that can be scrolled back to its top, e.g. when its tab is tapped again.
     */
    interface ScrollEventListener {
        fun scrollToTop()
    }
}
