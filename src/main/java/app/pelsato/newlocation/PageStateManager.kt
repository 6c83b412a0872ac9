/*
 * Holds two per-page-name flags for the whole process through one lazily built instance; a flag
 * can be set to true but is never cleared here.
 */
package app.pelsato.newlocation

class PageStateManager private constructor() {
    companion object {
        @JvmStatic
        val instance: PageStateManager by lazy {
            PageStateManager()
        }
    }

    val shownPages = mutableMapOf<String, Boolean>()
    val visiblePages = mutableMapOf<String, Boolean>()

    fun isPageShown(pageName: String): Boolean {
        // A name with no entry reads as false, so callers need not register a page first.
        return shownPages[pageName] ?: false
    }

    fun isPageVisible(pageName: String): Boolean {
        return visiblePages[pageName] ?: false
    }

    /** Marks [pageName]'s GPS snackbar as shown. */
    fun setPageShown(pageName: String) {
        shownPages[pageName] = true
    }

    /** Marks [pageName]'s location permission snackbar as shown. */
    fun setPageVisible(pageName: String) {
        visiblePages[pageName] = true
    }
}
