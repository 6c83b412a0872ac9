/*
 * Serves ready-made page views from pages. instantiateItem attaches the page at a position and
 * returns the view itself as its key, which isViewFromObject checks by identity and destroyItem
 * detaches.
 */
package app.mapping

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * The points history pager's pages, in tab order.
 */
class PointPagerAdapter : PagerAdapter() {

    val pages: MutableList<View> = ArrayList()

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
