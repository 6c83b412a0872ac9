package app.shoppingcart.checksale

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * Reads the state of a loaded cart before the member goes on to checkout: empty, blocked,
 * incomplete, or holding sold-out sale pages.
 */
object ShoppingCartStateChecker {

    /** Whether the cart holds no sale page at all. */
    fun isEmptyCart(cart: ShoppingCartV4): Boolean {
        val data = cart.shoppingCartData ?: return true
        return data.salePageGroupList.isNullOrEmpty() && data.salePageGiftCyteRoGroupList.isNullOrEmpty()
    }

    /** Whether the server turned the next-step button off. */
    fun isCheckoutBlocked(cart: ShoppingCartV4): Boolean =
        cart.shoppingCartData?.nextStepButtonInfo?.isEnable == false

    /** Whether the cart came with its data and a checkout type. */
    fun isValid(cart: ShoppingCartV4): Boolean =
        cart.shoppingCartData?.checkoutType != null

    /** Whether the cart holds no sold-out sale page, so nothing is left to tell the member first. */
    fun canProceed(cart: ShoppingCartV4): Boolean =
        cart.shoppingCartData?.soldoutSalePageList.isNullOrEmpty()

    /** Whether the member can go on to the next step: no sold-out sale page is in the cart. */
    fun hasNextStep(cart: ShoppingCartV4): Boolean = canProceed(cart)
}
