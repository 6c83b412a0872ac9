package couponmain

import com.torlanix.module.coupon.ui.CouponPage

/**
 * Asks the coupon main screen to show one of its tabs: the coupon page named in [arguments]
 * (its stopByScheme picks the tab).
 */
data class CouponTabEvent(val arguments: CouponPage)
