package tabbar

import android.view.View

/**
 * Slides a list's tab bar up out of sight while the list scrolls down, and back in while it
 * scrolls up. The bar moves at most its own height plus its shadow.
 */
class TabBarController(
    private val tabBar: View,
    val tabBarHeight: Int,
    val shadowHeight: Int
) {

    /** How far the bar is moved up now, 0 (fully shown) to tabBarHeight + shadowHeight. */
    private var hiddenBy = 0

    /** Moves the bar by the list's vertical scroll step [dy] (positive when scrolling down). */
    fun onScrolled(dy: Int) {
        hiddenBy = (hiddenBy + dy).coerceIn(0, tabBarHeight + shadowHeight)
        tabBar.translationY = -hiddenBy.toFloat()
    }

    /** Shows the bar fully again. */
    fun reset() {
        hiddenBy = 0
        tabBar.translationY = 0f
    }
}
