package dorbelix

import app.favorite.model.FavoriteItem

/**
 * Forwards holder events to the listener read from the adapter at call time. Swipes go through
 * SwipeToDeleteCallback instead.
 */
class AdapterListenerBridge(val adapter: SalePageAdapter) : SalePageViewHolder.Listener {
    override fun onListEmpty() {
        adapter.listener.onListEmpty()
    }

    override fun onListLoaded() {
        adapter.listener.onListLoaded()
    }

    override fun onListCleared() {
        adapter.listener.onListCleared()
    }

    override fun onItemClick(favoriteItem: FavoriteItem, position: Int) {
        adapter.listener.onItemClick(favoriteItem,position)
    }

    override fun onItemRemove(favoriteItem: FavoriteItem, position: Int) {
        adapter.listener.onItemRemove(favoriteItem,position)
    }
}
