package couponproduct

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The "load more" row at the end of a coupon's product list: a tap asks [listener] for the next page.
 */
class CouponLoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Told when the row is tapped. */
    fun interface LoadMoreListener {
        fun onLoadMore()
    }

    var listener: LoadMoreListener? = null

    init {
        itemView.setOnClickListener { listener?.onLoadMore() }
    }
}
