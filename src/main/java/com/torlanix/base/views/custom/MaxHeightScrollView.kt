/*
 * Caps a ScrollView's height. When maxHeight is positive, onMeasure replaces the parent's height
 * spec with an AT_MOST spec of that size, ignoring any exact height from the layout. The view
 * therefore grows with its content up to the cap and scrolls beyond it.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import ui.DensityUtils

class MaxHeightScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs, 0) {
    /**
     * Starts at -1 from init, which means no cap until one of the setters is called.
     */
    private var maxHeight: Int

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, if (maxHeight > 0) {
            View.MeasureSpec.makeMeasureSpec(
                maxHeight, View.MeasureSpec.AT_MOST,
            )
        } else {
            heightSpec
        })
    }

    fun setMaxHeightDp(maxHeightDp: Float) {
        maxHeight = DensityUtils.dpToPx(maxHeightDp, context.resources.displayMetrics)
    }

    fun setMaxHeightPx(maxHeightPx: Int) {
        maxHeight = maxHeightPx
    }

    init {
        maxHeight = -1
    }
}
