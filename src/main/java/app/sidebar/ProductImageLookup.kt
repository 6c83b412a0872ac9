/*
 * Typed as a function that returns the card's small product image view. It looks the view up by id
 * in the card's content view on every call, with no caching.
 */
package app.sidebar

import app.dispatch.IdRes2
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.module.hotsale.HotSaleRankingProductCardView

class ProductImageLookup(val view: HotSaleRankingProductCardView) : () -> ProductInfoSmallImageView {
    override fun invoke(): ProductInfoSmallImageView =
        view.contentView.findViewById(IdRes2.product_card_product_img)
}
