/*
 * Returns the card's favourite button, found by id in its content view; each call repeats the
 * lookup.
 */
package unnamed

import android.view.View

import app.dispatch.IdRes2

import com.torlanix.base.views.custom.FavoriteButton

class FavButtonLookup(@JvmField val view: GridListProductCardComponentView) : () -> FavoriteButton? {
    override fun invoke(): FavoriteButton? {
        return this.view.contentView.findViewById<View>(IdRes2.product_card_fav_button) as FavoriteButton?
    }
}
