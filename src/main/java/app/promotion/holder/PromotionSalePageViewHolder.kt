package app.promotion.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import promotion.PromotionSalePageItem

/**
 * Row of one sale page in a promotion's list; a click on it goes to [listener] with the row's
 * position.
 */
class PromotionSalePageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var listener: OnSalePageClickListener? = null

    interface OnSalePageClickListener {
        fun onSalePageClick(item: PromotionSalePageItem, position: Int)
    }
}
