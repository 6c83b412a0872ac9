package app.modules.coupon

import app.coupon.CouponCheckData
import core.ServerTime
import coupon.CouponKindHelper

/**
 * The coupon module, when the app ships it: names the sidebar's coupon list page and finds the
 * first-download coupon that the home screen offers once.
 */
interface CouponModule {

    /** The tag (page class name) the sidebar opens the coupon list by. */
    fun couponListTag(): String

    /** The first coupon of the first-download kind in [coupons], or null when there is none. */
    fun findFirstDownloadCoupon(coupons: List<CouponCheckData>?): CouponCheckData? =
        coupons?.firstOrNull { CouponKindHelper.normalize(it.kind) == "appfirstdownload" }

    /** Whether the server time lies between [startDate] and [endDate], both included. */
    fun isInPeriod(startDate: Long, endDate: Long): Boolean {
        val now = ServerTime.getInstance().now()
        return startDate <= now && now <= endDate
    }
}
