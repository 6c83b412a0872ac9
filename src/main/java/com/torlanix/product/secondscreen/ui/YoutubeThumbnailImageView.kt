/*
 * Sizes an image view to 16:9 from whatever width its parent measures, cropping the picture to
 * fill that frame.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The thumbnail of a YouTube video, shown in the video's 16:9 frame.
 */
class YoutubeThumbnailImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        if (width > 0) {
            // Integer division: a width of 320 gives 180 and 100 gives 56; a zero width keeps the
            // parent's measure.
            setMeasuredDimension(width, width * 9 / 16)
        }
    }
}
