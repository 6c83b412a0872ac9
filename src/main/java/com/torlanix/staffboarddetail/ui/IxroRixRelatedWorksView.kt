/*
 * Splits related works into pages of up to three items, each drawn by one RelatedWorksItemView,
 * and hands those pages to a view pager that has a dot indicator attached. The layout is inflated
 * in init, so the lazily found pager and indicator exist before bindRelatedWorks first reads them.
 */
package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.util2.ViewFinder
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import ixrorix.RelatedWorksPagerAdapter
import app.talrebex.IxroRixItemClickListener
import relatedworks.RelatedWorksItemView

class IxroRixRelatedWorksView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val viewPager: RelatedWorkViewPager by ViewFinder.lazyFindViewIn(this, IdRes2.pager_related_works)
    private val dotIndicator: OverflowIndicator by ViewFinder.lazyFindViewIn(this, IdRes2.related_works_dot_indicator)

    init {
        View.inflate(context, LayoutRes.staff_board_related_work_view, this)
    }

    fun bindRelatedWorks(
        relatedWorks: List<CmsIxroRixItem>, itemClickListener: IxroRixItemClickListener, isAutomatic: Boolean
    ) {
        val itemViews = mutableListOf<RelatedWorksItemView>()
        // Visits the start indexes 0, 3, 6 and so on; an empty list gives an empty range, so the
        // pager gets no pages.
        for (index in 0..relatedWorks.size - 1 step 3) {
            RelatedWorksItemView(context).apply {
                setItemClickListener(itemClickListener)
                when {
                    // Only a final short group takes this branch: with 5 works, index 3 gives 3 +
                    // 2 >= 5, so the last 5 % 3 = 2 works are bound; when the size is a multiple
                    // of three, every group uses the slice.
                    index + 2 >= relatedWorks.size -> {
                        bindItems(relatedWorks.takeLast(relatedWorks.size % 3), isAutomatic)
                    }
                    else -> bindItems(relatedWorks.slice(index..index+2), isAutomatic)
                }
            }.also {
                itemViews += it
            }
        }
        // Each call sets a new adapter, so binding again rebuilds all pages instead of adding to
        // them.
        viewPager.adapter = RelatedWorksPagerAdapter(context, itemViews)
        dotIndicator.attachToViewPager(viewPager)
    }
}
