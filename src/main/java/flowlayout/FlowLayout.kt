/*
 * Wraps child views into rows, as the class comment says, in two passes that must agree. onMeasure
 * goes over the visible children, adding each child's width plus itemSideMargin to the current row
 * until the next child would pass the width left after padding. The widest row and the summed row
 * heights give the measured size. onLayout walks the children in the same order with the same
 * wrapping test and places each one. Setting either margin requests a new measure and layout.
 */
package flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * [itemSideMargin] is the gap between children of a row, [itemBottomMargin] the gap between rows.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * Horizontal gap in pixels, added only between two children on the same row, never before the
     * first one.
     */
    var itemSideMargin: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Vertical gap in pixels, added only between rows, never after the last row.
     */
    var itemBottomMargin: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit every child fits on one row. Otherwise the limit is the given width
        // minus the horizontal padding.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        var rowWidth = 0
        var rowHeight = 0
        var widest = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children take no space and add no margin, here and in onLayout alike.
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            val needed = if (rowWidth == 0) childWidth else rowWidth + itemSideMargin + childWidth
            // Wraps only when the row already holds a child, so a child wider than maxWidth still
            // gets a row of its own. Example: maxWidth 100, margin 10, three 40 px children: 40,
            // then 90, then 140 > 100, so the third child starts row two.
            if (rowWidth > 0 && needed > maxWidth) {
                widest = maxOf(widest, rowWidth)
                totalHeight += rowHeight + itemBottomMargin
                rowWidth = childWidth
                rowHeight = child.measuredHeight
            } else {
                rowWidth = needed
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
        }
        // Closes the last row, which the loop never wraps, so its width and height are counted
        // here.
        widest = maxOf(widest, rowWidth)
        totalHeight += rowHeight

        // resolveSize keeps the wanted size within the parent's EXACTLY or AT_MOST limit.
        val width = resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // Same test as onMeasure: x already holds the previous widths and margins from
            // paddingLeft, so x + childWidth equals paddingLeft plus the measured needed width.
            if (x > paddingLeft && x + childWidth > maxRight) {
                x = paddingLeft
                y += rowHeight + itemBottomMargin
                rowHeight = 0
            }
            child.layout(x, y, x + childWidth, y + childHeight)
            // The side margin is added after every child, and it only counts if another child
            // follows on this row.
            x += childWidth + itemSideMargin
            rowHeight = maxOf(rowHeight, childHeight)
        }
    }
}
