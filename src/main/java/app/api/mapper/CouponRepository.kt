package app.api.mapper

import app.cytero.CyteRoPreferences
import app.dispatch.SharedPrefsStore
import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.module.coupon.service.CouponApiHandler
import com.torlanix.module.coupon.service.CouponManager

/**
 * What the coupon requests of one shop need: the coupon rules, the API handler and the shop id,
 * plus the shared "no status" values that stand for a member status that was not fetched.
 */
class CouponRepository(
    val couponManager: CouponManager,
    val couponApiHandler: CouponApiHandler,
    val shopId: Int
) {

    /** The preferences the coupon flags (such as whether first-download coupons show) are kept in. */
    lateinit var sharedPreferenceHelper: CyteRoPreferences

    /** The member's stored login data (token, member id) the requests are made for. */
    var prefsStore: SharedPrefsStore? = null

    constructor(
        couponManager: CouponManager,
        preferences: CyteRoPreferences,
        couponApiHandler: CouponApiHandler,
        shopId: Int,
        prefsStore: SharedPrefsStore
    ) : this(couponManager, couponApiHandler, shopId) {
        this.sharedPreferenceHelper = preferences
        this.prefsStore = prefsStore
    }

    /** The handler the coupon requests report their errors through. */
    val couponService: CouponApiHandler
        get() = couponApiHandler

    /** The coupon ids of the list, joined with commas in list order; empty for an empty list. */
    fun joinCouponIds(coupons: List<CyteRoListItem>): String =
        coupons.joinToString(",") { it.CyteRoId.toString() }

    companion object {
        /** The one status list that means no status was fetched; compared by reference. */
        @JvmField
        val emptyStatusList = CyteRoStatusList()

        /** The same shared empty status list as emptyStatusList. */
        @JvmStatic
        val cyteRoStatusList: CyteRoStatusList
            get() = emptyStatusList

        /** The one member status that means the member holds no copy of the coupon. */
        @JvmField
        val emptyMemberStatus = CyteRoMemberCyteRoStatusList()
    }
}
