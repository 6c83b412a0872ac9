package util

import app.cytero.CyteRoUtils

/**
 * Type checks of the point exchange list's coupons.
 */
object CouponTypeUtils {

    /**
     * True for a gift coupon, which the list shows on its own kind of card: it is exchanged from
     * its detail page (where its exchange location is chosen), not straight from the list.
     */
    @JvmStatic
    fun isHintType(typeCode: String?): Boolean = CyteRoUtils.isGift(typeCode)
}
