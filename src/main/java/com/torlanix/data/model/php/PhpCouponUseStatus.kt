package com.torlanix.data.model.php

/**
 * Answer to using a coupon or asking for its serial numbers: "success" or not, a message, and the
 * coupon with its serial numbers.
 */
class PhpCouponUseStatus {
    var status: String? = null
    var msg: String? = null
    var coupon: PhpCouponElement = PhpCouponElement()
}
