/*
 * Click handler that ignores the clicked view and toggles the card's favourite button.
 */
package unnamed

import android.view.View

class FavButtonClickAction(@JvmField val view: GridListProductCardComponentView) : (View) -> Unit {
    override fun invoke(view: View) {
        this.view.addToFavButton.toggleFavorite()
    }
}
