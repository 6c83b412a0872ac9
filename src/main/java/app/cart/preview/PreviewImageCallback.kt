/*
 * Picasso target that shows a loaded bitmap with 10dp rounded corners, fading the ImageView from
 * half to full opacity over 200 ms. The failure and pre-load callbacks do nothing, so the view
 * keeps what it showed before.
 */
package app.cart.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.common.util.DensityUtils
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PreviewImageCallback(private val imageView: ImageView, private val fragment: ShoppingCartPreviewFragment): Target {
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        imageView.alpha = 0.5f

        // This is null when the fragment has no context, and setImageDrawable then leaves the view
        // without a drawable.
        val roundedBitmapDrawable = fragment.context?.resources?.let { res ->
            RoundedBitmapDrawableFactory.create(res, bitmap).also {
                it.cornerRadius = DensityUtils.dpToPx(10f , res.displayMetrics)
            }
        }

        imageView.setImageDrawable(roundedBitmapDrawable)

        imageView.animate().apply {
            interpolator = AccelerateInterpolator()
            duration = 200L
            alpha(1f)
        }.start()
    }

    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {}

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
