/*
 * Resolves the add-to-cart view inside a ranking card's content view by resource id on each call.
 */
package app.sidebar

import android.view.View
import app.dispatch.IdRes2
import com.torlanix.module.hotsale.HotSaleRankingProductCardView

class AddToCartButtonLookup(val view: HotSaleRankingProductCardView) : () -> View {
    override fun invoke(): View =
        view.contentView.findViewById(IdRes2.product_card_add_to_shopping_cart)
}
