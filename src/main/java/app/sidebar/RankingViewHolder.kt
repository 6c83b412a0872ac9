/*
 * Holds one ranking card row and an item click listener. The item view must be a
 * HotSaleRankingProductCardView, or the cast into card throws.
 */
package app.sidebar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemClickListener
import com.torlanix.module.hotsale.HotSaleRankingProductCardView

class RankingViewHolder(itemView: View, val listener: ItemClickListener) : RecyclerView.ViewHolder(itemView) {
    val card: HotSaleRankingProductCardView = itemView as HotSaleRankingProductCardView

    companion object {
        const val VIEW_TYPE = 0
    }
}
