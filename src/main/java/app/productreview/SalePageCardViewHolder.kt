/*
 * Binds a sale page card item to a small product card view, using a RelatedProductTracker for
 * add-to-cart and the same tracking label string as the favorite card.
 */
package app.productreview

import android.view.View
import app.dispatch.R
import cartevent.RelatedProductTracker
import com.torlanix.category.ui.SmallProductCardComponentView
import reviewitem.SalePageCardItem
import viewholder.BaseViewHolder

class SalePageCardViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val cardView: SmallProductCardComponentView = itemView as SmallProductCardComponentView

    override fun bind(item: Any?, position: Int) {
        // A null or differently typed item makes this cast throw.
        val productCard = item as SalePageCardItem

        cardView.setAddShoppingCartMode(RelatedProductTracker())
        cardView.setTracking(itemView.context.getString(R.string.ga_data_category_favorite_productpage_relate_product))
        cardView.setup(productCard.salePage)
    }
}
