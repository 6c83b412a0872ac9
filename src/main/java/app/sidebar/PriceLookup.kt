/*
 * Finds the price text view in a ranking card's content view by id each time it is called.
 */
package app.sidebar

import android.widget.TextView
import app.dispatch.IdRes2
import com.torlanix.module.hotsale.HotSaleRankingProductCardView

class PriceLookup(val view: HotSaleRankingProductCardView) : () -> TextView {
    override fun invoke(): TextView =
        view.contentView.findViewById(IdRes2.product_card_price)
}
