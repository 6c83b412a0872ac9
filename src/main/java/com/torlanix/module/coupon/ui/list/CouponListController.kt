package com.torlanix.module.coupon.ui.list

/**
 * Drives the coupon list's retry row: a tap reloads the list through [presenter].
 */
class CouponListController(val presenter: Presenter) {

    /** Loads the coupon list again; [showLoading] tells whether to show the loading view. */
    fun interface Presenter {
        fun reload(showLoading: Boolean)
    }
}
