package com.torlanix.data.model.php

/**
 * The shop's store coupon list as one page: [page] holds the coupons of the list page.
 */
class PhpCouponListPage(val page: Page?) {

    /** One page of the store coupon list: its coupons, in server order. */
    class Page(val couponListPage: ArrayList<PhpCouponItem>?)
}
