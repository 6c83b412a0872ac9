package app.shoppingcart.checksalepage

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prilavik.AmountPrilaVikPresenter
import app.prilavik.PrilaVikPresenter
import app.prilavik.PrilaVikView
import app.util2.CartItemData
import cart.CartItem
import cartwrapper.PrilaVikItem
import com.torlanix.data.model.shoppingcart.v4.SalePageList

/**
 * The list of the check-sale page: a row for each of [items], whose view type picks the row's
 * holder; what the member does on a row goes to [listener]. The buy-extra rows show the offers of
 * [prilaVikPresenter] and [amountPrilaVikPresenter].
 */
class CheckSalePageAdapter(
    private val activity: Activity?,
    private val prilaVikPresenter: PrilaVikPresenter?,
    private val amountPrilaVikPresenter: AmountPrilaVikPresenter?,
) : RecyclerView.Adapter<CheckSalePageAdapter.ItemViewHolder>() {

    var items: ArrayList<CartItemData> = ArrayList()

    var listener: Listener? = null

    /** What the member does on the rows of the list. */
    interface Listener {
        fun onPromotionEngineClick(promotionId: Int)

        fun onSalePageClick(salePageItem: SalePageList)

        fun onDeleteCheckBtn(item: CartItem)

        fun onCouponSelectorClick()

        /** A row was swiped away in [direction]. */
        fun onSwipeRemove(viewHolder: RecyclerView.ViewHolder, direction: Int)

        fun onShipAreaItemClick()

        /** [update] is whether the cart meets the promotion's condition. */
        fun onPromotionTypeUpdate(promotionId: Int, promotionType: String, update: Boolean)

        fun onSalePageItemRemove(salePageItem: SalePageList)

        fun onItemSelect(item: CartItem)

        fun onActionBtn(item: CartItem)

        fun onRemoveSaleItem(item: CartItem)

        fun onPromotionCheckClick(promotionId: Int, promotionType: String)
    }

    /** A row of the list, bound to one of the items. */
    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(data: CartItemData)
    }

    /** The buy-extra row by item count: the offer's view, run by the item-count presenter. */
    private class PrilaVikViewHolder(
        private val view: PrilaVikView,
        private val presenter: PrilaVikPresenter?,
    ) : ItemViewHolder(view) {

        override fun bind(data: CartItemData) {
            val prilaVik = presenter ?: return
            view.setPrilaVikComponent(prilaVik)
            prilaVik.view = view
            prilaVik.prilaVikData?.let { view.bind(it) }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = when (viewType) {
        PrilaVikItem.VIEW_TYPE -> PrilaVikViewHolder(PrilaVikView(activity ?: parent.context), prilaVikPresenter)
        else -> throw IllegalArgumentException("No row view for view type $viewType")
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
