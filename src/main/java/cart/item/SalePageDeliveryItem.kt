/*
 * Cart row of view type 3 for a sale page with a selectable delivery period. It passes quantity 0
 * to CartItem and takes its selected and checked states from the caller. It reads promotions and
 * gifts from the sale page on each access, so they follow later changes to that page. The delivery
 * period is its own mutable state, starting possibly null.
 */
package cart.item

import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import cart.CartItem

class SalePageDeliveryItem(
    salePage: SalePageList,
    id: Long,
    override val isSelected: Boolean,
    private var deliveryPeriod: SelectedDeliveryPeriod?,
    isChecked: Boolean,
) : CartItem(salePage, id, 0, isChecked) {
    override val promotionList: List<SalePagePromotionList>?
        get() = salePage.promotionList

    override val salePageGiftList: List<SalePageGiftList>?
        get() = salePage.salePageGiftList

    override fun getDeliveryPeriod(): SelectedDeliveryPeriod? {
        return deliveryPeriod
    }

    override fun setDeliveryPeriod(deliveryPeriod: SelectedDeliveryPeriod) {
        this.deliveryPeriod = deliveryPeriod
    }

    override fun updateQty(qty: Int) {
        salePage.setQty(qty)
    }

    override fun getItemType(): Int {
        return 3
    }
}
