package scroll

import androidx.recyclerview.widget.RecyclerView
import tabbar.TabBarController

/**
 * Moves a tab bar with the list's scrolling.
 */
class TabBarScrollListener(private val controller: TabBarController) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        controller.onScrolled(dy)
    }
}
