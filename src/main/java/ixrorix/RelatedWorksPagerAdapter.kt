/*
 * Lets the ViewPager use each prepared page view as its own page key. A view is added to the
 * container when its page is created and removed when the page is destroyed. The views stay in
 * pages, so a page shown again puts the same view back.
 */
package ixrorix

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import relatedworks.RelatedWorksItemView

/** The pages of a staff work's related works, one prepared page view each. */
class RelatedWorksPagerAdapter(
    private val context: Context,
    private val pages: List<RelatedWorksItemView>
) : PagerAdapter() {

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the page view that instantiateItem returned for this position.
        container.removeView(obj as View)
    }
}
