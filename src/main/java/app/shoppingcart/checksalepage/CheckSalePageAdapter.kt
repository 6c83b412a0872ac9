package app.shoppingcart.checksalepage

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prilavik.AmountPrilaVikPresenter
import app.prilavik.PrilaVikPresenter
import app.prilavik.PrilaVikView
import app.util2.CartItemData
import cart.CartItem
import cartdata.ShoppingCartDataManager
import cartwrapper.PrilaVikItem
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView
import coupon.CouponBlockViewHolder
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import promotionsalepage.PromotionRowWrapper
import promotionsalepage.PromotionSalePageViewHolder
import renvetro.DispatchingClickListener
import shoppingcart.R

/**
 * The list of the check-sale page: a row for each of [items], whose view type picks the row's
 * holder; what the member does on a row goes to [listener]. The buy-extra row shows the offer of
 * [prilaVikPresenter]; the amount-based offer of [amountPrilaVikPresenter] has no row, as the cart
 * holds no item of that kind: it shows through the presenter's own view.
 */
class CheckSalePageAdapter(
    private val activity: Activity?,
    private val prilaVikPresenter: PrilaVikPresenter?,
    private val amountPrilaVikPresenter: AmountPrilaVikPresenter?,
) : RecyclerView.Adapter<CheckSalePageAdapter.ItemViewHolder>() {

    var items: ArrayList<CartItemData> = ArrayList()

    var listener: Listener? = null

    /** What the member does on the rows of the list. */
    interface Listener : ShoppingCartDataManager.Listener {
        fun onPromotionEngineClick(promotionId: Int)

        fun onSalePageClick(salePageItem: SalePageList)

        fun onCouponSelectorClick()

        /** A row was swiped away in [direction]. */
        fun onSwipeRemove(viewHolder: RecyclerView.ViewHolder, direction: Int)

        fun onShipAreaItemClick()

        /** [update] is whether the cart meets the promotion's condition. */
        fun onPromotionTypeUpdate(promotionId: Int, promotionType: String, update: Boolean)

        fun onSalePageItemRemove(salePageItem: SalePageList)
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

    /**
     * A line of the cart, drawn by [SalePageItemView] in the style of its view type (a line that
     * went out of stock says so); its buttons go to [listener].
     */
    private inner class SalePageLineViewHolder(private val view: SalePageItemView) : ItemViewHolder(view) {

        override fun bind(data: CartItemData) {
            view.bindItem(data as CartItem, listener ?: return, data.getViewType())
        }
    }

    /**
     * A promotion of the cart: its title; a tap tells [listener] which promotion it is, its kind
     * and whether the cart meets its condition.
     */
    private inner class PromotionRowViewHolder(view: TextView) : ItemViewHolder(view) {

        private val row = PromotionSalePageViewHolder(view, object : PromotionSalePageViewHolder.OnPromotionSelectedListener {
            override fun onPromotionSelected(promotionId: Int, displayType: String, isMatchCondition: Boolean) {
                listener?.onPromotionTypeUpdate(promotionId, displayType, isMatchCondition)
            }
        })

        override fun bind(data: CartItemData) {
            val promotion = data as PromotionRowWrapper
            (itemView as TextView).text = promotion.title
            itemView.setOnClickListener(DispatchingClickListener(row, promotion))
        }
    }

    /** A row of a kind that has no view here yet: shows nothing. */
    private class EmptyViewHolder(view: View) : ItemViewHolder(view) {
        override fun bind(data: CartItemData) {}
    }

    private companion object {
        /** The view type of the coupon block ([coupon.CouponBlockWrapper]). */
        const val COUPON_BLOCK = 9
    }

    /**
     * The coupon block's row: its title, the coupons used (the block's usage container) and the
     * hint that a coupon can be used.
     */
    private fun couponBlockView(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(TextView(context).apply { setText(R.string.shoppingcart_coupon_selector_title) })
        addView(LinearLayout(context).apply { id = R.id.coupon_usage_container; orientation = LinearLayout.VERTICAL })
        addView(TextView(context).apply { id = R.id.coupon_hint })
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = when (viewType) {
        PrilaVikItem.VIEW_TYPE -> PrilaVikViewHolder(PrilaVikView(activity ?: parent.context), prilaVikPresenter)
        COUPON_BLOCK -> CouponBlockViewHolder(couponBlockView(parent)) { listener?.onCouponSelectorClick() }
        else -> if (items.firstOrNull { it.getViewType() == viewType } is CartItem) {
            SalePageLineViewHolder(SalePageItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else if (items.firstOrNull { it.getViewType() == viewType } is PromotionRowWrapper) {
            PromotionRowViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            EmptyViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
