package pageview

import android.view.View

/**
 * Sets up a page on its view: the page's parts are built and then bound to [view].
 */
interface ViewBinder {
    fun setupView(view: View?)
}
