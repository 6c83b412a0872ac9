/*
 * Classifies coupon data for the coupon module. It matches type and kind strings
 * case-insensitively against fixed names, checks a clock reading against start and end bounds, and
 * picks the first first-download coupon from a list. Every first-download check goes through the
 * replaceable firstDownloadMatcher field, so findFirstMatch, findFirstMatchingItem and matchesKind
 * change together when it is swapped.
 */
package app.coupon5

import com.torlanix.data.model.php.PhpCouponItem
import app.dispatch.AppContextHolder
import app.dispatch.RemoveAddressBookCoroutine
import couponapi.CouponFilterSpec
import app.coupon.CouponCheckData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.util2.StringUtils

object CouponFilter : CouponFilterSpec {
    @JvmField
    var firstDownloadMatcher = FirstDownloadMatcher()

    /**
     * Returns null for a null or empty list, or when no kind matches. Otherwise it returns the
     * earliest match in list order.
     */
    override fun findFirstMatch(coupons: List<CouponCheckData>?): CouponCheckData? {
        return coupons?.firstOrNull { coupon ->
            firstDownloadMatcher.matchesFirstDownload(coupon.kind)
        }
    }

    override fun isWithinPeriod(start: Long, end: Long): Boolean {
        val current = RemoveAddressBookCoroutine.getInstance().currentTime
        // Both bounds are inclusive: with start 100 and end 200, a current time of 200 is within
        // the period and 201 is not.
        return current in start..end
    }

    override fun isInDateRange(item: PhpCouponItem): Boolean {
        try {
            val now = RemoveAddressBookCoroutine.getInstance().currentTime
            // Each date gets its own formatter built from the pattern string in app resources, so
            // start_date and end_date must both follow that pattern.
            val start = SimpleDateFormat(
                AppContextHolder.appResources.getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss),
                Locale.getDefault()
            ).parse(item.start_date)?.time
            val end = SimpleDateFormat(
                AppContextHolder.appResources.getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss),
                Locale.getDefault()
            ).parse(item.end_date)?.time
            // Date.time is in milliseconds, so the clock value must use the same scale for this
            // inclusive range check to hold.
            return start != null && end != null && now in start..end
        } catch (e: ParseException) {
            e.stackTrace
            // A date string that does not fit the pattern makes the coupon count as out of range
            // instead of propagating the exception.
            return false
        }
    }

    override fun isShopSingleCode(type: String): Boolean {
        // Only letter case is ignored: "ShopSingleCode" matches, but a value with surrounding
        // spaces does not.
        return StringUtils.toLocaleLowerCase(type) == "shopsinglecode"
    }

    override fun isShop(type: String): Boolean {
        return StringUtils.toLocaleLowerCase(type) == "shop"
    }

    override fun findFirstMatchingItem(items: ArrayList<PhpCouponItem>?): PhpCouponItem? {
        val firstDownloadItem = items?.firstOrNull { item ->
            firstDownloadMatcher.matchesFirstDownload(item.coupon.kind)
        }
        return firstDownloadItem
    }

    override fun isFamilyFamiPort(type: String): Boolean {
        return StringUtils.toLocaleLowerCase(type) == "familyfamiport"
    }

    override fun isPlatformCoupon(type: String): Boolean {
        return StringUtils.toLocaleLowerCase(type) == "torlanix"
    }

    fun hasRemainingUsage(item: PhpCouponItem): Boolean {
        val coupon = item.coupon
        // The comparison is strict: count_limit 5 with usage_limit 5 gives false, and 6 with 5
        // gives true.
        return coupon.count_limit > coupon.usage_limit
    }

    fun isFamilyCoupon(type: String): Boolean {
        return StringUtils.toLocaleLowerCase(type) == "familycoupon"
    }

    fun matchesKind(kind: String): Boolean {
        return firstDownloadMatcher.matchesFirstDownload(kind)
    }

    fun isMembershipCoupon(item: PhpCouponItem): Boolean {
        val coupon = item.coupon
        // A missing coupon counts as not a membership coupon.
        if (coupon == null) return false

        val normalized = StringUtils.toLocaleLowerCase(coupon.kind)
        return normalized == "opencard" || normalized == "birthday" ||
                normalized == "vip" || normalized == "locationwizard"
    }
}
