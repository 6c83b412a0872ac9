package cartevent

import android.content.Context
import android.widget.ImageView

/**
 * An image view that keeps the aspect ratio of the width and height it is made with: it takes the
 * width its parent gives and a height in that ratio.
 */
class FixedSizeImageView(context: Context, val imageWidth: Int, val imageHeight: Int) : ImageView(context) {

    init {
        scaleType = ScaleType.FIT_XY
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = MeasureSpec.getSize(widthMeasureSpec).takeIf { it > 0 } ?: imageWidth
        setMeasuredDimension(width, (width.toLong() * imageHeight / imageWidth).toInt())
    }
}
