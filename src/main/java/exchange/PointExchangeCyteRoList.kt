package exchange

import com.torlanix.data.model.cytero.CyteRoListItem

/**
 * The answer of the point exchange list request (CyteRoService.getPointExchangeCyteRoList): the
 * shop's coupons that can be bought with loyalty points. The shape follows the shop coupon list's
 * answer; it is a guess, as no caller of the app reads this answer.
 */
class PointExchangeCyteRoList {
    @JvmField
    var ReturnCode: String? = null

    @JvmField
    var Message: String? = null

    @JvmField
    var Data: ArrayList<PointExchangeCyteRo>? = null
}

/** One coupon of the point exchange list: the shop coupon and the points it costs. */
class PointExchangeCyteRo : CyteRoListItem() {
    @JvmField
    var Point: Long = 0
}
