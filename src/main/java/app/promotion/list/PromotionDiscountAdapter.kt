/*
 * Shows PromotionDiscountItem2 rows from a public mutable list, inflating every row from one
 * layout whatever the view type. Each holder is a PromotionDiscountBinder given the listener value
 * at creation time, and binding hands it the item at that position.
 */
package app.promotion.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import promotionholder.PromotionDiscountBinder
import promotionholder.PromotionDiscountViewHolder
import promotionlayout.PromotionLayouts
import model.PromotionDiscountItem2
import model.PromotionPageType

class PromotionDiscountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemActionListener {
        fun onPictureClick(position: Int, pageType: PromotionPageType)
        fun onItemClick(position: Int, pageType: PromotionPageType)
        fun onLoadingStart(position: Int)
    }

    /**
     * Callers who change this list directly must notify the adapter themselves, while clearItems
     * does so with a full refresh.
     */
    val items = mutableListOf<PromotionDiscountItem2>()
    var listener: OnItemActionListener? = null

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(PromotionLayouts.promotion_discount_list_item, parent, false)
        // A listener assigned after holders exist does not reach those holders through this call.
        return PromotionDiscountBinder(itemView, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as PromotionDiscountViewHolder).bind(item)
    }
}
