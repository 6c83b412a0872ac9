package route

import com.torlanix.module.coupon.ui.CouponPage

/**
 * A coupon screen tab reached by a link: the page to show and the link scheme it was opened with.
 */
data class TabRoute(val page: CouponPage, val scheme: String)
