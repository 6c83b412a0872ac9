package promotionholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import promoteadapter.SalePageListAdapter
import promotion.PromotionInfoItem

/**
 * The category row of a promotion tab: shows the category name of [mData]; a tap goes to
 * [itemListener] (see ClickDispatcher).
 */
class PromotionInfoViewHolder(
    itemView: TextView,
    @JvmField val itemListener: SalePageListAdapter.ItemListener?,
) : RecyclerView.ViewHolder(itemView) {

    lateinit var mData: PromotionInfoItem

    init {
        itemView.setOnClickListener(ClickDispatcher(this))
    }

    fun bind(item: PromotionInfoItem) {
        mData = item
        (itemView as TextView).text = item.info?.category?.name ?: ""
    }
}
