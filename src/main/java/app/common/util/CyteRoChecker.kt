package app.common.util

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.math.BigDecimal

/**
 * Answers what a shopping cart holds in e-coupon (CyteRo) sale pages: whether it has any, or
 * nothing else.
 */
object CyteRoChecker {

    /** The amount the cart's e-coupons are checked against: its subtotal, or 0 without a cart. */
    @JvmStatic
    fun from(data: ShoppingCartData?): BigDecimal = data?.subTotalPayment ?: BigDecimal.ZERO

    /** Whether the cart holds gift e-coupon sale pages. */
    @JvmStatic
    fun hasCyteRo(cart: ShoppingCartV4?): Boolean =
        !cart?.shoppingCartData?.salePageGiftCyteRoGroupList.isNullOrEmpty()

    /** Whether the cart's sale pages are all e-coupons: gift e-coupon groups and no other group. */
    @JvmStatic
    fun hasOnlyECoupons(cart: ShoppingCartV4): Boolean {
        val data = cart.shoppingCartData ?: return false
        return data.salePageGroupList.isNullOrEmpty() && !data.salePageGiftCyteRoGroupList.isNullOrEmpty()
    }
}
