/*
 * Forwards each row callback raised by SalePageViewHolder to the listener of the owning
 * SalePageAdapter, so rows need no direct reference to that listener. The item and position pass
 * through unchanged, and a null item is allowed only for product clicks.
 */
package dorbelix

import app.favorite.model.FavoriteItem

class AdapterListenerBridge(val adapter: SalePageAdapter) : SalePageViewHolder.Listener {
    override fun onShowProgress() {
        adapter.listener.onShowProgress()
    }

    override fun onHideProgress() {
        adapter.listener.onHideProgress()
    }

    override fun onDismiss() {
        adapter.listener.onDismiss()
    }

    override fun onProductClick(favoriteItem: FavoriteItem?, position: Int) {
        adapter.listener.onProductClick(favoriteItem,position)
    }

    override fun onRemoveButtonClick(favoriteItem: FavoriteItem, position: Int) {
        adapter.listener.onRemoveButtonClick(favoriteItem,position)
    }
}
