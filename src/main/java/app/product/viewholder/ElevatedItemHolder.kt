/*
 * Gives each recycler row for an empty product item a fixed elevation when it is created; binding
 * does nothing.
 */
package app.product.viewholder

import recycler.BaseViewHolder
import android.view.View
import androidx.core.view.ViewCompat
import product.detail.ProductEmptyItem

class ElevatedItemHolder(itemView: View) : BaseViewHolder<ProductEmptyItem>(itemView) {
    init {
        // ViewCompat has no effect on API levels that lack elevation.
        ViewCompat.setElevation(itemView, 1f)
    }

    override fun bind(element: ProductEmptyItem, position: Int) {
    }
}
