/*
 * Runs after a cart item is added to the favourites list. It records the sale page locally,
 * announces the change on EventBus, updates the presenter and the fragment, and then logs three
 * analytics calls.
 */
package app.shoppingcart.checksalepage

import app.rx.AnalyticsTracker
import base.R as BaseR
import cart.CartItem
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import de.greenrobot.event.EventBus
import favorite.R as FavoriteR
import shoppingcart.R as ShoppingCartR
import trace.OnTraceListener

class FavoriteAddListener(private val fragment: ShoppingCartCheckSalePageFragment,
                          private val saleItem: CartItem,
                          private val rowPosition: Int,
                          action: Int) : OnTraceListener {
    override fun onSuccess() {
        val traceStore = fragment.traceStore.value
        val salePageId = saleItem.getSalePageId()
        // The sale page id is stored under its own string form, serving as both key and value,
        // before updateFavoriteCount runs. For example, id 1234 is saved under key "1234" with
        // value 1234.
        traceStore.preferences.edit().putInt(salePageId.toString(), salePageId).apply()
        traceStore.updateFavoriteCount()
        EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
        // The presenter hears about the added item before the fragment redraws its favourite
        // state.
        fragment.presenter.notifyItemAdded(saleItem, rowPosition)
        fragment.updateFavoriteState()
        AnalyticsTracker.getInstance().trackEvent(fragment.getString(BaseR.string.ga_data_category_favorite_shoppingcart), fragment.getString(FavoriteR.string.ga_data_action_favorite_add_trace), saleItem.getSalePageId().toString())
        // A null price is passed on as a null Double, both here and in logWishlistItem.
        AnalyticsTracker.getInstance().logWishlistAdd(saleItem.getSalePageId().toString(), saleItem.getTitle(), saleItem.salePage.price?.toDouble(), fragment.getString(ShoppingCartR.string.fa_shopping_cart), null, saleItem.itemCategory)
        AnalyticsTracker.getInstance().logWishlistItem(saleItem.getSalePageId().toString(), saleItem.getTitle(), saleItem.salePage.price?.toDouble(), saleItem.getSkuId().toString(), saleItem.salePage.skuPropertyDisplay, saleItem.getQty().toLong(), saleItem.itemCategory)
    }
}
