package app.cms.view

import android.view.View
import app.dispatch.R
import com.torlanix.cms.views.CmsSmallProductComponentView

/**
 * Returns null when the layout has no add-to-cart button.
 */
class AddToCartButtonFinder(val v: CmsSmallProductComponentView) : Function0<View> {
    override fun invoke(): View {
        return v.root.findViewById(R.id.product_card_add_to_shopping_cart)
    }
}
