package app.cms.view

import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.R
import com.torlanix.cms.views.CmsSmallProductComponentView

/**
 * Looks up the card's root layout on each call instead of caching it.
 */
class ProductCardLayoutFinder(val v: CmsSmallProductComponentView) : Function0<ConstraintLayout> {
    override fun invoke(): ConstraintLayout {
        return v.root.findViewById(R.id.cms_product_card_view)
    }
}
