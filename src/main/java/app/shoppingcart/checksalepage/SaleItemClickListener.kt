/*
 * Handles dialog clicks for one cart item. Every code first refreshes the cart UI and records a
 * shopping-cart button-press analytics event, then hands the item and its position to the
 * presenter.
 */
package app.shoppingcart.checksalepage

import android.content.DialogInterface
import app.rx.AnalyticsTracker
import base.R
import cart.CartItem
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

class SaleItemClickListener(private val fragment: ShoppingCartCheckSalePageFragment,
                            private val saleItem: CartItem,
                            private val position: Int,
                            private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            // Code 0 logs the remove-sale-item label and then calls changeQuantity for the item.
            0 -> {
                fragment.refreshCartUi()
                AnalyticsTracker.getInstance().trackEvent(fragment.getString(R.string.ga_category_shoppingcart),
                        fragment.getString(R.string.ga_btn_press),
                        fragment.getString(R.string.ga_lable_shoppingcart_remove_saleitem))
                fragment.presenter.changeQuantity(saleItem, position)
            }
            else -> {
                //movetofavorite
                fragment.refreshCartUi()
                // Any other code logs the move-to-favourite label and calls moveToFavorite.
                AnalyticsTracker.getInstance().trackEvent(fragment.getString(R.string.ga_category_shoppingcart),
                        fragment.getString(R.string.ga_btn_press),
                        fragment.getString(R.string.ga_lable_shoppingcart_saleitem_move_to_fav))
                fragment.presenter.moveToFavorite(saleItem, position)
            }
        }
    }
}
