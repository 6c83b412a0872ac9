/*
 * Binds a favorite product card item to a small product card view, setting the add-to-cart tracker
 * and tracking label before the card content on each bind.
 */
package app.productreview

import android.view.View
import app.dispatch.R
import cartevent.AwooProductTracker
import com.torlanix.category.ui.SmallProductCardComponentView
import reviewitem.FavoriteProductCardItem
import viewholder.BaseViewHolder

class FavoriteProductCardViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * The holder's root view must itself be this card view, or construction throws a
     * ClassCastException.
     */
    private val cardView: SmallProductCardComponentView = itemView as SmallProductCardComponentView

    override fun bind(item: Any?, position: Int) {
        val productCard = item as FavoriteProductCardItem

        cardView.setAddShoppingCartMode(AwooProductTracker())
        cardView.setTracking(itemView.context.getString(R.string.ga_data_category_favorite_productpage_relate_product))
        cardView.setup(productCard.productCard)
    }
}
