/*
 * Binds a DesignatePaymentPromotionWrapper into a container of promotion rows. With more than two
 * promotions it shows a count title and an expand icon, makes the whole item clickable and
 * restores the saved expanded state. Otherwise it hides both and leaves every row visible. Detail
 * taps on a row report that row's promotion id to the listener.
 */
package app.shoppingcart.promotion

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.util2.CartItemData
import cartres.IdRes
import cartres.StringRes
import app.shoppingcart.checksalepage.CheckSaleCallbacks as CheckSaleItemActions
import app.shoppingcart.checksalepage.CheckSalePageAdapter
import app.clicks.ClickDispatcher
import app.util2.ViewFinder.lazyFindViewIn

class DesignatePromotionViewHolder(view: View, private val listener: CheckSaleItemActions.Listener) :
    CheckSalePageAdapter.ItemViewHolder(view) {

    private val context: Context = itemView.context
    var wrapper: DesignatePaymentPromotionWrapper? = null
    val titleView by lazyFindViewIn<TextView>(view, IdRes.designate_promotion_expandable_title)
    val expandIcon by lazyFindViewIn<TextView>(view, IdRes.expandable_icon)
    val listContainer by lazyFindViewIn<LinearLayout>(view, IdRes.designate_promotion_list_container)

    override fun bind(data: CartItemData) {
        val wrapper = data as DesignatePaymentPromotionWrapper
        this.wrapper = wrapper
        // bind can run again on the same holder, so old rows are cleared first; otherwise rows
        // would pile up.
        listContainer.removeAllViews()
        // For three promotions the title gets "3", and the rows start collapsed unless the wrapper
        // says expanded. With two or fewer promotions the rows are always shown.
        if (wrapper.items.size > 2) {
            val items = wrapper.items
            titleView.visibility = View.VISIBLE
            expandIcon.visibility = View.VISIBLE
            titleView.text = context.getString(
                StringRes.shoppingcart_designate_promotion_number_hint,
                items.size.toString()
            )
            items.forEach { item ->
                listContainer.addView(createItemView(item))
            }
            itemView.setOnClickListener(ClickDispatcher(this))
            if (this.wrapper?.isExpanded == true) {
                expand()
            } else {
                collapse()
            }
        } else {
            titleView.visibility = View.GONE
            expandIcon.visibility = View.GONE
            wrapper.items.forEach { item ->
                listContainer.addView(createItemView(item))
            }
        }
    }

    /**
     * Hides every row, turns the icon back to 0 degrees and records the collapsed state on the
     * wrapper.
     */
    fun collapse() {
        rotateExpandIcon(0F)
        wrapper?.isExpanded = false
        listContainer.children.forEach { item ->
            item.visibility = View.GONE
        }
    }

    /**
     * Reveals rows and rotates the icon; the click path stores isExpanded.
     */
    fun expand() {
        rotateExpandIcon(180F)
        listContainer.children.forEach { item ->
            item.visibility = View.VISIBLE
        }
    }

    fun createItemView(item: CreditCardPromotionItemWrapper): DesignatePromotionItemView {
        val designateView = DesignatePromotionItemView(context)
        designateView.setData(item)
        designateView.setOnDetailClickListener {
            listener.onItemDetailClick(item.promotionId)
        }
        return designateView
    }

    /**
     * Animates the icon to an absolute angle over 250 ms, so repeated calls with the same angle
     * leave it unchanged.
     */
    fun rotateExpandIcon(rotation: Float) {
        expandIcon.animate()
            .rotation(rotation)
            .setDuration(250L)
            .start()
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
