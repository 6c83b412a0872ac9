/*
 * Returns the title text view from a ranking card's content view, resolved by id on every
 * invocation.
 */
package app.sidebar

import android.widget.TextView
import app.dispatch.IdRes2
import com.torlanix.module.hotsale.HotSaleRankingProductCardView

class TitleLookup(val view: HotSaleRankingProductCardView) : () -> TextView {
    override fun invoke(): TextView =
        view.contentView.findViewById(IdRes2.product_card_title)
}
