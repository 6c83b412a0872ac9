package app.cms.view

import android.widget.TextView
import app.dispatch.R
import com.torlanix.cms.views.CmsSmallProductComponentView

/**
 * Looks up the suggested price text on each call instead of caching it.
 */
class SuggestPriceViewFinder(val v: CmsSmallProductComponentView) : Function0<TextView> {
    override fun invoke(): TextView {
        return v.root.findViewById(R.id.product_card_suggest_price)
    }
}
