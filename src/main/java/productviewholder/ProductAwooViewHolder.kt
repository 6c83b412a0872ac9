package productviewholder

import android.view.View
import productitem.AwooProductItem

/**
 * A recommended (nununi) product card on the product page: picture, title and price.
 */
class ProductAwooViewHolder(itemView: View) : HotSaleProductViewHolder(itemView) {

    override fun bind(item: Any?, position: Int) {
        showProduct((item as AwooProductItem).product)
    }
}
