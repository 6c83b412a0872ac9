/*
 * Finds the card's favourite background by id in its content view, cast to ConstraintLayout; null
 * when the id is absent.
 */
package unnamed

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.dispatch.IdRes2

class FavBackgroundLookup(@JvmField val view: GridListProductCardComponentView) : () -> ConstraintLayout? {
    override fun invoke(): ConstraintLayout? {
        return this.view.contentView.findViewById<View>(IdRes2.product_card_fav_bg) as ConstraintLayout?
    }
}
