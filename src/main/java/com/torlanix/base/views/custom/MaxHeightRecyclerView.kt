/*
 * Caps a RecyclerView's height. When maxHeight is positive, onMeasure discards the parent's height
 * spec and measures against an AT_MOST spec of that size, so the list wraps its content up to the
 * cap and scrolls beyond it. A value of 0 or less, including the default -1, leaves measuring
 * unchanged.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.DensityUtils

class MaxHeightRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {
    var maxHeight: Int = -1
        private set

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(
            widthSpec,
            if (this.maxHeight > 0) {
                View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.AT_MOST)
            } else {
                heightSpec
            }
        )
    }

    fun setMaxHeightDp(maxHeightDp: Float) {
        // Converts using the current display metrics, so the cap in pixels follows the screen
        // density.
        this.maxHeight = DensityUtils.dpToPx(maxHeightDp, context.resources.displayMetrics)
    }

    fun setMaxHeightPx(maxHeightPx: Int) {
        this.maxHeight = maxHeightPx
    }
}
