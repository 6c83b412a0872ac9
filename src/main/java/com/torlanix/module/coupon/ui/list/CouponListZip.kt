package com.torlanix.module.coupon.ui.list

import app.api.mapper.CouponRepository
import app.api.mapper.CouponZipFunction
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.module.coupon.model.Coupon
import io.reactivex.functions.BiFunction

/**
 * Builds the coupon list from the shop's coupons and the member's state of each, in the order the
 * coupons came. The building is [CouponZipFunction]'s.
 */
class CouponListZip(repository: CouponRepository) : BiFunction<Any?, CyteRoStatusList, List<Coupon>> {

    private val zip = CouponZipFunction(repository = repository)

    @Suppress("UNCHECKED_CAST")
    override fun apply(coupons: Any, statusList: CyteRoStatusList): List<Coupon> =
        zip.apply(coupons, statusList) as List<Coupon>
}
