package productviewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.productcard.ProductCardEntity
import app.util2.ImageLoader
import productitem.HotSaleRankingItem
import viewholder.BaseViewHolder

/**
 * A product card of the hot sale ranking on the product page: picture, title and price. The row
 * is built into the (empty) inflated layout.
 */
open class HotSaleProductViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val imageView: ImageView = ImageView(itemView.context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    val titleView: TextView = TextView(itemView.context).apply { maxLines = 2 }
    val priceView: TextView = TextView(itemView.context)

    init {
        (itemView as? ViewGroup)?.let { group ->
            val params = { LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
            group.addView(imageView, params())
            group.addView(titleView, params())
            group.addView(priceView, params())
        }
    }

    override fun bind(item: Any?, position: Int) {
        showProduct((item as HotSaleRankingItem).product)
    }

    /** Shows [product]'s picture, title and selling price. */
    protected fun showProduct(product: ProductCardEntity) {
        titleView.text = product.title
        priceView.text = product.price.stripTrailingZeros().toPlainString()
        ImageLoader.getInstance(itemView.context).load(product.imageUrl, imageView)
    }
}
