package app.modules

import com.torlanix.data.model.php.PhpCouponItem
import core.ServerTime
import coupon.CouponKindHelper

/** Finds the app's first-download coupon in a coupon feed and checks its period. */
class CouponHelper {

    /** The feed's first coupon of the first-download kind, or null when it has none. */
    fun findFirstDownloadCoupon(feed: List<PhpCouponItem>): PhpCouponItem? =
        feed.firstOrNull { CouponKindHelper.normalize(it.coupon.kind) == "appfirstdownload" }

    /** Whether the server time lies in the coupon's period, both ends included. */
    fun isCouponInPeriod(item: PhpCouponItem): Boolean {
        val now = ServerTime.getInstance().now()
        return item.start_date_timestamp <= now && now <= item.end_date_timestamp
    }
}
