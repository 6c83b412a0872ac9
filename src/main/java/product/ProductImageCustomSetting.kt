package product

import android.widget.ImageView

/**
 * How a product card shows its pictures: the height-to-width ratio of the frame (1.0 is square)
 * and how a picture fills it.
 */
class ProductImageCustomSetting {
    var heightWidthRatio: Double = 1.0
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
}
