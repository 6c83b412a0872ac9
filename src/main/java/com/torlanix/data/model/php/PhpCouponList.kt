package com.torlanix.data.model.php

/**
 * Coupon list body of the shop's coupon API: the coupons it holds, in server order.
 */
class PhpCouponList() {
    var feed: ArrayList<PhpCouponItem> = ArrayList()

    /** A list of [feed]. */
    constructor(feed: ArrayList<PhpCouponItem>) : this() {
        this.feed = feed
    }
}
