package app.api.mapper

import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.module.coupon.service.CouponManager
import io.reactivex.functions.Predicate

/**
 * The kind argument is not kept, so both filters in the companion behave the same.
 */
class CouponTypeFilter(kind: Int) : Predicate<Any> {
    override fun test(`object`: Any): Boolean {
        val coupon = `object` as CyteRoListItem
        val nonStatus = CouponRepository.emptyStatusList
        // Keeps only coupons whose type def is not a non-type.
        val ret = !CouponManager.isNonTypeDef(coupon.CyteRoTypeDef)
        return ret
    }

    companion object {
        @JvmField
        val NON_TYPE_FILTER = CouponTypeFilter(0)
        @JvmField
        val TYPE_FILTER = CouponTypeFilter(1)
    }
}
