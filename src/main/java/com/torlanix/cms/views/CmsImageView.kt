package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A CMS picture that keeps its aspect ratio: its height follows its width, either by a fixed
 * height-to-width [percentage] or by the picture's own size ([picWidth] by [picHeight]).
 */
open class CmsImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    @set:JvmName("picWidthValue")
    var picWidth: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    @set:JvmName("picHeightValue")
    var picHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    private var percentage: Double? = null

    /** The picture's own width, for callers that set the size by call. */
    fun setPicWidth(width: Int) {
        picWidth = width
    }

    /** The picture's own height, for callers that set the size by call. */
    fun setPicHeight(height: Int) {
        picHeight = height
    }

    /**
     * A height-to-width ratio that wins over the picture size; null uses the picture size.
     */
    fun setPercentage(percentage: Double?) {
        this.percentage = percentage
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val ratio = percentage ?: if (picWidth > 0 && picHeight > 0) picHeight.toDouble() / picWidth else null
        if (width > 0 && ratio != null) {
            setMeasuredDimension(width, (width * ratio).toInt())
        }
    }
}
