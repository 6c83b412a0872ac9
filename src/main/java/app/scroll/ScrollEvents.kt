package app.scroll

/**
 * Scroll events of a CMS page's list, passed on to whoever the page has told to listen.
 */
object ScrollEvents {

    /** Told each time the page's list scrolls (e.g. to hide a floating button). */
    interface ScrollEventListener {
        fun onScrollEvent()
    }
}
