package com.torlanix.data.model.php

/**
 * Answer to the first-download request: the ids of the coupons handed out (empty when none).
 */
class PhpCouponFirstDownloadByAutoResponse {
    var data: List<Long>? = null
}
