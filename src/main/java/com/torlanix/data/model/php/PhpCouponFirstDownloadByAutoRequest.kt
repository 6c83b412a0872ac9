package com.torlanix.data.model.php

/**
 * Body of the request that hands a member the shop's first-download coupons after login.
 */
class PhpCouponFirstDownloadByAutoRequest(val shop_id: Int, val token: String?)
