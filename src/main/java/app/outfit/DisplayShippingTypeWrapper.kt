package app.outfit

import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

/**
 * A shipping option of the checkout page: the cart's shipping type, whether it is the selected
 * one, whether the delivery area is an outlying island, and the shipping coupon in use.
 */
class DisplayShippingTypeWrapper(val displayShippingType: DisplayShippingType) {
    var isSelected: Boolean = false
    var isLocal: Boolean = false
    var couponDetail: ShoppingCartData.ShippingCouponDetail? = null
}
