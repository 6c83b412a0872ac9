/*
 * Draws one dot per item of the attached pager and redraws on each page selection. setViewPager
 * moves this listener from the old pager to the new one and requests layout, since the dot count
 * sets the measured width. itemCount uses promotionCount when the adapter is a CountedItemSource,
 * and selectedIndex takes the current page modulo that count, so every page of one item lights the
 * same dot.
 */
package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.pager.CountedItemSource
import ui.DensityUtils

/**
 * The dots under a pager, one per item, the current one filled darker. A looping adapter
 * ([CountedItemSource]) has one dot per real item, the page taken modulo their number.
 */
class OverflowIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private val dotSize = DensityUtils.dpToPx(6f, resources.displayMetrics)
    private val dotGap = DensityUtils.dpToPx(6f, resources.displayMetrics)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setViewPager(pager: ViewPager) {
        // Removing the listener first stops an old pager from still redrawing this view.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        requestLayout()
        invalidate()
    }

    fun attachToViewPager(pager: ViewPager) = setViewPager(pager)

    private fun itemCount(): Int {
        val adapter = viewPager?.adapter ?: return 0
        return if (adapter is CountedItemSource) adapter.promotionCount else adapter.count
    }

    private fun selectedIndex(): Int {
        val count = itemCount()
        // Example: 3 items and current page 7 give 7 % 3 = 1, which lights the second dot; a count
        // of zero skips the division.
        return if (count > 0) (viewPager?.currentItem ?: 0) % count else 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = itemCount()
        // Example: 4 dots of 6 dp with 6 dp gaps need 4*6 + 3*6 = 42 dp, plus padding.
        val width = if (count > 0) count * dotSize + (count - 1) * dotGap else 0
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dotSize + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = itemCount()
        // A single item needs no indicator.
        if (count <= 1) return
        val total = count * dotSize + (count - 1) * dotGap
        // Centres the row; x starts at the first dot's centre, half a dot in from the row's left
        // edge.
        var x = (width - total) / 2f + dotSize / 2f
        val y = height / 2f
        val selected = selectedIndex()
        for (i in 0 until count) {
            paint.color = if (i == selected) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, y, dotSize / 2f, paint)
            x += dotSize + dotGap
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
