/*
 * Shows the promotion rows held in [data]. Each row's view type comes from its item's getViewType,
 * and onCreateViewHolder builds a plain view for that type in code. onBindViewHolder then fills
 * the view according to the item's class and wires its taps to [itemListener]. Assigning [data]
 * does not refresh the list, so the caller must notify the adapter after changing it.
 */
package promoteadapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.promotion.v3.SalePage
import promotion.PromotionInfoItem
import promotion.PromotionItem
import promotion.PromotionSalePageItem
import promote.PromoteSalePageView

/**
 * The rows of one promotion tab: the category row, the sale pages (each a [PromoteSalePageView],
 * with its picture, title, prices and add-to-basket button) and placeholders. Taps go to
 * [itemListener]; [position] is the first sale page's row (-1 when there is none).
 */
class SalePageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Told what the user taps in the list. */
    interface ItemListener {
        fun onSalePageClick(data: SalePage)
        fun onCategoryClick(data: PromotionInfoItem)
        fun onAddToBasketClick(data: PromotionSalePageItem, i: Int)
    }

    var data: ArrayList<PromotionItem<*>> = ArrayList()

    var itemListener: ItemListener? = null

    var position: Int = -1

    private class RowViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = data.size

    /**
     * Binding casts the view by the item's class, so a PromotionInfoItem must report 1 here and a
     * PromotionSalePageItem must report 2.
     */
    override fun getItemViewType(position: Int): Int = data[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view: View = when (viewType) {
            VIEW_TYPE_CATEGORY -> TextView(context)
            VIEW_TYPE_SALE_PAGE -> PromoteSalePageView(context)
            else -> View(context)
        }
        // Views are made without a parent, so they get recycler layout params here: full width,
        // and height from their content.
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = data[position]) {
            is PromotionInfoItem -> {
                val view = holder.itemView as TextView
                // A missing info or category leaves the row's text blank.
                view.text = item.info?.category?.name ?: ""
                // The listener is looked up at tap time, so a listener set after binding still
                // hears the tap.
                view.setOnClickListener { itemListener?.onCategoryClick(item) }
            }
            is PromotionSalePageItem -> {
                val view = holder.itemView as PromoteSalePageView
                val salePage = item.salePage
                view.setData(item)
                // The position is read when the button is tapped, not at bind, so it follows later
                // inserts and removals. It is -1 (RecyclerView.NO_POSITION) while the row is
                // leaving the list.
                view.setAddWordingListener(salePage) { itemListener?.onAddToBasketClick(item, holder.bindingAdapterPosition) }
                view.setOnClickListener { itemListener?.onSalePageClick(salePage) }
            }
            else -> {
            }
        }
    }

    private companion object {
        const val VIEW_TYPE_CATEGORY = 1
        const val VIEW_TYPE_SALE_PAGE = 2
    }
}
