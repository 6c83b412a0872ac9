package app.outfit

import com.torlanix.data.model.shoppingcart.v4.DisplayPayType

/**
 * A pay type row of the checkout page: the cart's pay type, whether it is the selected one, and
 * the designated payment promotion the cart has picked (0 for none).
 */
class DeliveryTypeItem(val data: DisplayPayType) {
    var isSelected: Boolean = false
    var designatePaymentPromotionId: Long = 0L
}
