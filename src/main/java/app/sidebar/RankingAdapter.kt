/*
 * Feeds product card entities into ranking product cards for a RecyclerView. onCreateViewHolder
 * builds each card with its own cart event handler and wraps it in a RankingViewHolder.
 * onBindViewHolder then fills that card from the item at its position. ListAdapter diffs each
 * submitted list with the shared ItemDiffCallback.
 */
package app.sidebar

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listeners.SalePageClickListener
import app.cms.view.CardClickListener
import app.productcard.ProductCardEntity
import cartevent.BoardAndNununiCombiner
import com.torlanix.module.hotsale.HotSaleRankingProductCardView

class RankingAdapter : ListAdapter<ProductCardEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = getItem(position)
        // Only RankingViewHolder instances are filled; any other holder type is left unbound.
        if (holder is RankingViewHolder) {
            holder.card.setup(product)
            // Ranks are 1-based, so position 0 shows rank 1 and position 4 shows rank 5.
            holder.card.setRanking(position + 1)
            holder.card.setTracking(holder.itemView.context.getString(R.string.ga_data_category_favorite_hot_sale))
            holder.itemView.setOnClickListener(CardClickListener(holder, product, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RankingViewHolder(
            HotSaleRankingProductCardView(
                parent.context,
                cartEventHandler = BoardAndNununiCombiner()
            ),
            SalePageClickListener(parent)
        )

    class ItemDiffCallback : DiffUtil.ItemCallback<ProductCardEntity>() {
        override fun areItemsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity): Boolean {
            // Items match only when they are the same object reference, so an equal entity in a
            // new list counts as a different item.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity): Boolean {
            // Contents are compared by salePageId alone; no other field is checked.
            return oldItem.salePageId == newItem.salePageId
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback()
    }
}
