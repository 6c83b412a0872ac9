/*
 * A function object that returns the favorite button found by id in the ranking card's content
 * view every time it is invoked.
 */
package app.sidebar

import app.dispatch.IdRes2
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.module.hotsale.HotSaleRankingProductCardView

class FavoriteButtonLookup(val view: HotSaleRankingProductCardView) : () -> FavoriteButton {
    override fun invoke(): FavoriteButton =
        view.contentView.findViewById(IdRes2.product_card_fav_button)
}
