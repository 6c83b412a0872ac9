package com.torlanix.data.model.php

/**
 * Answer of taking (collecting) a coupon of the shop's coupon API.
 */
class PhpCouponTakeResponse
