/*
 * Declares what a check-sale page presenter offers: loading and refreshing the cart and its
 * promotions, retry, applying a dialog benefit, selection, and per-item changes to quantity,
 * favourites and removal. reloadData and refreshState have default bodies, so an implementer only
 * has to supply refresh and refreshPromotionData.
 */
package app.shoppingcart.checksalepage

import android.os.Bundle
import cart.CartItem
import app.util2.CartItemData
import app.shoppingcart.checksale.CheckSaleAction
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

interface CheckSalePagePresenter {
    fun loadShoppingCart()
    fun getShoppingCart(): ShoppingCartV4?
    fun refreshPromotionData()
    fun refresh()

    /** Loads the page's cart again: [refresh]. */
    fun reloadData() = refresh()

    /** Works the promotions out again for the current cart: [refreshPromotionData]. */
    fun refreshState() = refreshPromotionData()
    fun onRetry()
    fun addSalePage(pageId: Int, shippingItem: CartItemData)
    fun applyBenefit(action: CheckSaleAction, value: String?)
    fun selectPage(position: Int)
    fun toggleSelection(item: CartItem)
    fun getSelectedCount(vararg actions: Int): Int
    fun resume()
    fun changeQuantity(shippingItem: CartItem, rowPosition: Int)
    fun moveToFavorite(shippingItem: CartItem, rowPosition: Int)
    fun removeSelectedItem(shippingItem: CartItem)
    fun removeSaleItem(shippingItem: CartItem)
    fun notifyItemAdded(shippingItem: CartItem, rowPosition: Int)
    /**
     * savedState is nullable, so implementations must cope with having no saved Bundle.
     */
    fun restoreState(savedState: Bundle?)
}
