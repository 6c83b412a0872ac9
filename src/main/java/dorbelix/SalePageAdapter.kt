/*
 * Binds a mutable list of FavoriteItem to the rows of a RecyclerView. Each view holder gets an
 * AdapterListenerBridge that points back at this adapter, so row events reach the AdapterListener
 * given at construction. Row and cart clicks are wired again on every bind through
 * SalePageClickListener. FavoriteDiffCallback compares two item lists by sale page id for
 * DiffUtil.
 */
package dorbelix

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.PriceLabel
import app.dispatch.LayoutRes
import app.favorite.model.FavoriteItem
import app.util2.ImageLoader
import cartevent.SaleAddToCartTracker

class SalePageAdapter(val listener: AdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is public and mutable, and this class never announces changes to it. Whoever edits
     * or replaces it must call the RecyclerView notify methods or dispatch a DiffUtil result.
     */
    var items: MutableList<FavoriteItem> = ArrayList()

    override fun getItemCount(): Int = if (items.isNotEmpty()) items.size else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates SalePageViewHolder, so this cast holds for holders
        // from this adapter.
        val viewHolder = holder as SalePageViewHolder
        val item = items[position]

        // The third argument is 0 for the whole-row click and 1 for the cart button below, which
        // lets one listener class serve both controls.
        viewHolder.itemView.setOnClickListener(SalePageClickListener(viewHolder, item, 0))
        viewHolder.addToCartView.setSalePageId(item.salePageId)
        ImageLoader.with(viewHolder.itemView.context)
            .load("https:"+item.picUrl, viewHolder.image)
        viewHolder.title.text = item.title
        PriceLabel(viewHolder.priceView, viewHolder.originalPriceView).setPrice(item.price, item.suggestPrice, null)
        // OR-ing the strike-through flag sets it and never clears it, so rebinding a recycled
        // holder leaves the original price struck through.
        viewHolder.originalPriceView.paintFlags = viewHolder.originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        viewHolder.cartButton.setOnClickListener(SalePageClickListener(viewHolder, item, 1))
        viewHolder.addToCartView.setMode(SaleAddToCartTracker(1))
        viewHolder.addToCartView.setonAddShoppingCartListener(AddToCartListener(viewHolder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):  RecyclerView.ViewHolder {
        return SalePageViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.trace_salepage_list_item_layout, parent, false), AdapterListenerBridge(this))
    }

    interface AdapterListener {
        fun onShowProgress()
        fun onHideProgress()
        fun onProductClick(favoriteItem: FavoriteItem?, position: Int)
        fun onRemoveButtonClick(favoriteItem: FavoriteItem, position: Int)
        fun onDismiss()
        fun onSwipe(viewHolder: RecyclerView.ViewHolder?, direction:Int)
    }


    /**
     * The constructor takes the new list first and the old list second. Both checks compare only
     * salePageId, so an item that keeps its id is never reported as changed and is not rebound,
     * even if its title or price differ.
     */
    inner class FavoriteDiffCallback(private val newItems: List<FavoriteItem>, private val oldItems: List<FavoriteItem>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].salePageId == newItems[newItemPosition].salePageId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].salePageId == newItems[newItemPosition].salePageId
        }
    }
}
