package app.shoppingcart.checksalepage

/**
 * Listeners the rows of the shopping cart's check-sale list call back through.
 */
class CheckSaleCallbacks {

    /** Hears a tap on the cart's coupon block. */
    fun interface CouponListener {
        fun onCouponClick()
    }
}
