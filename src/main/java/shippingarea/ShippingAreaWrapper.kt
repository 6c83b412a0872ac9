package shippingarea

import com.torlanix.data.model.shoppingcart.v4.ShippingArea

/**
 * One row of the cart's shipping area list: the [area] and whether it is the [isSelected] one.
 */
class ShippingAreaWrapper(val area: ShippingArea, val isSelected: Boolean)
