package com.torlanix.module.coupon.ui.use.offline

import androidx.lifecycle.ViewModel

/**
 * State of the offline coupon use screen: where the screen was opened from ([source]), and the
 * coupon code shown at the counter.
 */
class CouponOfflineUseViewModel : ViewModel() {

    /** The opener's source tag; "com.torlanix.module.coupon.ui.use.offline.use" after a use. */
    var source: String? = null

    /** The code the member shows at the counter. */
    var couponCode: String? = null
}
