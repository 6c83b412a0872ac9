package app.shoppingcart.checksalepage

/**
 * Listeners the rows of the shopping cart's check-sale list call back through.
 */
class CheckSaleCallbacks {

    /** Hears a tap on the cart's coupon block. */
    fun interface CouponListener {
        fun onCouponClick()
    }

    /** Hears a tap on a promotion's detail in a promotion row. */
    fun interface Listener {
        fun onItemDetailClick(promotionId: Int)
    }
}
