package cart

import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod

/**
 * A sale page row of the shopping cart list. Each kind of row gives its own item type, which the
 * list uses to pick the row's view.
 */
abstract class CartItem(
    val salePage: SalePageList,
    val id: Long,
    var qty: Int,
    val isChecked: Boolean = false,
) {
    /** Whether the row is selected for checkout; by default, whether it came checked. */
    open val isSelected: Boolean = isChecked

    /** The sale page's promotions when the row was made. */
    open val promotionList: List<SalePagePromotionList>? = salePage.promotionList

    /** The sale page's gifts when the row was made. */
    open val salePageGiftList: List<SalePageGiftList>? = salePage.salePageGiftList

    private var deliveryPeriod: SelectedDeliveryPeriod? = null

    open fun getDeliveryPeriod(): SelectedDeliveryPeriod? = deliveryPeriod

    open fun setDeliveryPeriod(deliveryPeriod: SelectedDeliveryPeriod) {
        this.deliveryPeriod = deliveryPeriod
    }

    /** Sets the row's quantity. */
    open fun updateQty(qty: Int) {
        this.qty = qty
    }

    /** The kind of row, which picks the row's view. */
    abstract fun getItemType(): Int
}
