package salepage.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.productcard.ProductCardEntity

/**
 * A tap on a product row of the sale page list: hands the row's position, the product's title
 * and its sale page id to [onProductClick] (nothing happens without one, or once the row has left
 * the list).
 */
class ProductRowClickListener(
    private val onProductClick: ((Int, String, Int) -> Unit)?,
    private val data: ProductCardEntity,
    private val holder: SalePageViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        onProductClick?.invoke(position, data.title, data.salePageId)
    }
}
