package app.promote

import couponapi.CouponFilterSpec

/**
 * Tells apart where a used coupon's serial numbers come from, for the code and barcode views of
 * the coupon using page, by the coupon module's type rules (case does not matter): the platform
 * ("torlanix"), the shop itself ("shop") or FamilyMart's Famiport ("familyfamiport"). Any other
 * origin, such as "familycoupon", is none of these.
 */
class PromoteViewPagerAdapter(private val filter: CouponFilterSpec) {

    fun isTorlanixOrigin(originType: String): Boolean = filter.isPlatformCoupon(originType)

    fun isFamilyOrigin(originType: String): Boolean = filter.isShop(originType)

    fun isFamiportOrigin(originType: String): Boolean = filter.isFamilyFamiPort(originType)

    /** Famiport codes come with a pin, shown under the code. */
    fun hasFamiportPin(originType: String): Boolean = isFamiportOrigin(originType)
}
