package com.torlanix.product.secondscreen

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * The grid of the product second screen. A smooth scroll to a row stops [stickyTabHeight] pixels
 * below the top, so the row is not hidden under the sticky tab bar.
 */
class ProductLayoutManager(
    context: Context,
    spanCount: Int,
    private val stickyTabHeight: Int
) : GridLayoutManager(context, spanCount) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + stickyTabHeight
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
