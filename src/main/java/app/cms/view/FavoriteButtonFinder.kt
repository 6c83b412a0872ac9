package app.cms.view

import app.dispatch.R
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.cms.views.CmsSmallProductComponentView

/**
 * Looks the favourite button up on each call instead of caching it.
 */
class FavoriteButtonFinder(val v: CmsSmallProductComponentView) : Function0<FavoriteButton> {
    override fun invoke(): FavoriteButton {
        return v.root.findViewById(R.id.product_card_fav_button)
    }
}
