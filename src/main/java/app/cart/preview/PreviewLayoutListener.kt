/*
 * Fills one preview type's product grid after its container is laid out, because slot widths
 * depend on the grid's measured width. On the first callback it removes itself, builds up to five
 * product views through the fragment, loads each picture into a PreviewImageCallback and adds each
 * view to the grid. The fifth slot can show a "+N" mask for the remaining products.
 */
package app.cart.preview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.brivanor.registration.IdRes2
import app.ui.DimensionUtils
import app.util2.ImageLoader
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment

class PreviewLayoutListener(
    private val previewTypeContainer: View,
    private val context: Context,
    private val previewType: ShoppingCartPreviewType,
    private val fragment: ShoppingCartPreviewFragment,
    private val productCount: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener first stops later layout passes from adding the same products
        // again.
        v.removeOnLayoutChangeListener(this)

        val productRecyclerView =
            previewTypeContainer.findViewById<GridLayout>(IdRes2.shopping_cart_preview_type_product_container)
        val containerWidth = productRecyclerView.measuredWidth
        val padding = DimensionUtils.dpToPx(context, 8f)
        // Five slots share the width left after four paddings: a 1000px grid with 16px padding
        // gives (1000 - 64) / 5 = 187px per slot.
        val parentWidth = (containerWidth - (padding * 4)) / 5

        previewType.productList.forEachIndexed { index, product ->
            if (index < 5) {
                val view = fragment.createProductView(
                    context, previewTypeContainer as ViewGroup,
                    index, parentWidth, padding
                )

                val productImageView =
                    view.findViewById<ImageView>(IdRes2.shopping_cart_preview_product_image)
                val fullUrl = "https:${product.picUrl}"
                val group =
                    view.findViewById<Group>(IdRes2.shopping_cart_preview_product_mask_group)
                val countView =
                    view.findViewById<TextView>(IdRes2.shopping_cart_preview_product_mask_count)

                val target = PreviewImageCallback(productImageView, fragment)
                // Picasso holds targets only weakly, so the tag keeps this target reachable until
                // the image arrives.
                productImageView.tag = target

                ImageLoader.getInstance(fragment.context).loadTarget(
                    fullUrl,
                    target
                )

                // the fifth slot shows how many more products are hidden
                if (index == 4) {
                    // With productCount 8 the mask reads +4, counting the fifth slot and the three
                    // products not shown; exactly five products need no mask.
                    if (productCount != 5) {
                        group.visibility = View.VISIBLE
                        countView.text = "+${productCount - 4}"
                    } else {
                        group.visibility = View.GONE
                    }
                } else {
                    group.visibility = View.GONE
                }

                productRecyclerView.addView(view)
            }
        }
    }
}
