package app.api.mapper

import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.module.coupon.service.CouponManager
import io.reactivex.functions.Predicate

/**
 * The kind argument selects whether non-type (0) or type coupons are kept.
 */
class CouponTypeFilter(private val kind: Int) : Predicate<Any> {
    override fun test(`object`: Any): Boolean {
        val coupon = `object` as CyteRoListItem
        val nonStatus = CouponRepository.emptyStatusList
        // Kind 0 keeps non-type coupons; any other kind keeps coupons whose type def is not a non-type.
        val isNonType = CouponManager.isNonTypeDef(coupon.CyteRoTypeDef)
        val ret = if (kind == 0) isNonType else !isNonType
        return ret
    }

    companion object {
        @JvmField
        val NON_TYPE_FILTER = CouponTypeFilter(0)
        @JvmField
        val TYPE_FILTER = CouponTypeFilter(1)
    }
}
