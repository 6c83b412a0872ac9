package promotionholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import com.torlanix.data.model.promotion.v3.SalePage
import promoteadapter.SalePageListAdapter

/**
 * A sale page row of a promotion tab: shows the title of [mData]; a tap goes to [itemListener]
 * (see ClickDispatcher).
 */
class SalePageViewHolder(
    itemView: TextView,
    @JvmField val itemListener: SalePageListAdapter.ItemListener?,
) : RecyclerView.ViewHolder(itemView) {

    lateinit var mData: SalePage

    init {
        itemView.setOnClickListener(ClickDispatcher(this))
    }

    fun bind(item: SalePage) {
        mData = item
        (itemView as TextView).text = item.title ?: ""
    }
}
