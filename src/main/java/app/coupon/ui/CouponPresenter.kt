package app.coupon.ui

import couponcallback.CouponClickCallback

/**
 * The coupon presenter as [CouponUpdateDispatcher] sees it: the listener (if any) that hears a
 * coupon being picked for the product.
 */
open class CouponPresenter {
    var productListener: CouponClickCallback? = null
}
