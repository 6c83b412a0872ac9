package com.torlanix.module.coupon.ui.list

import app.api.mapper.CouponResultMapper
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusList
import io.reactivex.functions.Function

/**
 * The member's status of one collected coupon from a status list response, as a typed Rx step of
 * the coupon list; the mapping is [CouponResultMapper.statusInstance]'s (the first entry, or an
 * empty status).
 */
class CouponStatusResult private constructor() : Function<CyteRoStatusList, CyteRoMemberCyteRoStatusList> {

    override fun apply(statusList: CyteRoStatusList): CyteRoMemberCyteRoStatusList =
        CouponResultMapper.statusInstance.apply(statusList) as CyteRoMemberCyteRoStatusList

    companion object {
        @JvmField
        val statusInstance = CouponStatusResult()
    }
}
