package promoteadapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.promotion.v3.SalePage
import promotion.PromotionInfoItem
import promotion.PromotionItem
import promotion.PromotionSalePageItem

/**
 * The rows of one promotion tab: the category row, the sale pages (each with an add-to-basket
 * button) and placeholders. Taps go to [itemListener]; [position] is the first sale page's row
 * (-1 when there is none).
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

    override fun getItemViewType(position: Int): Int = data[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view: View = when (viewType) {
            VIEW_TYPE_CATEGORY -> TextView(context)
            VIEW_TYPE_SALE_PAGE -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context))
                addView(TextView(context))
                addView(Button(context).apply { text = "+" })
            }
            else -> View(context)
        }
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
                view.text = item.info?.category?.name ?: ""
                view.setOnClickListener { itemListener?.onCategoryClick(item) }
            }
            is PromotionSalePageItem -> {
                val view = holder.itemView as LinearLayout
                val salePage = item.salePage
                (view.getChildAt(0) as TextView).text = salePage.title ?: ""
                (view.getChildAt(1) as TextView).text = salePage.price?.stripTrailingZeros()?.toPlainString() ?: ""
                val addButton = view.getChildAt(2) as Button
                addButton.isSelected = item.selected
                addButton.setOnClickListener { itemListener?.onAddToBasketClick(item, holder.bindingAdapterPosition) }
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
