package couponapi

import app.coupon.CouponCheckData
import com.torlanix.data.model.php.PhpCouponItem

/**
 * The coupon module's rules for picking and classifying coupons, offered to other modules.
 */
interface CouponFilterSpec {
    fun findFirstMatch(coupons: List<CouponCheckData>?): CouponCheckData?

    fun isWithinPeriod(start: Long, end: Long): Boolean

    fun isInDateRange(item: PhpCouponItem): Boolean

    fun isShopSingleCode(type: String): Boolean

    fun isShop(type: String): Boolean

    fun findFirstMatchingItem(items: ArrayList<PhpCouponItem>?): PhpCouponItem?

    fun isFamilyFamiPort(type: String): Boolean

    fun isPlatformCoupon(type: String): Boolean
}
