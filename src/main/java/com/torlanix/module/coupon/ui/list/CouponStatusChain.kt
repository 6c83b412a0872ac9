package com.torlanix.module.coupon.ui.list

import app.api.mapper.CouponChainFunction
import app.api.mapper.CouponRepository
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.module.coupon.ui.CouponType
import io.reactivex.Flowable
import io.reactivex.functions.Function

/**
 * The coupon list step after the shop's coupons load: asks for the member's state of each of them
 * (the shared empty status list when there are none). The request is [CouponChainFunction]'s.
 */
class CouponStatusChain(
    repository: CouponRepository,
    couponType: CouponType?
) : Function<Any?, Flowable<CyteRoStatusList>> {

    private val chain = CouponChainFunction(repository, couponType)

    @Suppress("UNCHECKED_CAST")
    override fun apply(coupons: Any): Flowable<CyteRoStatusList> =
        chain.apply(coupons) as Flowable<CyteRoStatusList>
}
